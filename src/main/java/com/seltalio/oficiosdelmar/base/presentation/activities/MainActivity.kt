/*
 * Sets up the single activity that hosts every screen. onCreate inflates the layout, then wraps
 * its toolbar, loading view, drawer and navigation body in view objects kept in public fields. The
 * first screen opens only on a fresh start. A back press closes an open side menu before it pops
 * any fragment.
 */
package com.seltalio.oficiosdelmar.base.presentation.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.NavigatorImp
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.PresentationFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.views.ActionBarViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.InfoMessageViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.LoadingViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.SideMenuViewImp

/**
 * The app's main screen: it holds the toolbar, the side menu and the container of every screen,
 * and hands these views to the fragments the navigator opens.
 */
class MainActivity : AppCompatActivity() {

    /**
     * These are set only in onCreate, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionBarView: ActionBarView
    lateinit var navigator: Navigator
    lateinit var loadingView: LoadingView
    lateinit var sideMenuView: SideMenuView
    lateinit var infoMessageView: InfoMessageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        actionBarView = ActionBarViewImp(this, findViewById(R.id.toolbar))
        // The navigator must be built before sideMenuView, which takes it as a constructor
        // argument.
        navigator = NavigatorImp(this)
        loadingView = LoadingViewImp(this, findViewById(R.id.loading_view))
        sideMenuView = SideMenuViewImp(this, navigator, findViewById(R.id.drawer_layout), findViewById(R.id.navigation_body))
        infoMessageView = InfoMessageViewImp(this, findViewById(R.id.drawer_layout))

        // A recreated activity gets its fragments back from the saved state, so opening the
        // presentation screen again would add a second one.
        if (savedInstanceState == null) {
            navigator.openFragment(PresentationFragmentFactory())
        }
    }

    /**
     * While the menu is open, a back press only hides it; the next press closes the current
     * fragment.
     */
    override fun onBackPressed() {
        if (sideMenuView.isVisible()) sideMenuView.hide()
        else navigator.closeCurrentFragment()
    }
}
