/*
 * Turns Cycle events from a LifecycleController into protected hook methods, and handles shared
 * action bar clicks by closing or opening fragments or by showing the side menu. Once the
 * presenter is registered as a controller's listener, subclasses override only the hooks they
 * need, since every hook does nothing by default. The navigator and the side menu are optional, so
 * a click that needs one of them does nothing when it is null.
 */
package com.seltalio.oficiosdelmar.base.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LifecycleController
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.MapFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator

abstract class Presenter(
    private val navigator: Navigator? = null,
    private val sideMenuView: SideMenuView? = null
) :
    LifecycleController.OnLifecycleChanged,
    ActionBarView.OnActionBarElementClick {

    override fun onChanged(cycle: LifecycleController.OnLifecycleChanged.Cycle) {
        when (cycle) {
            LifecycleController.OnLifecycleChanged.Cycle.CREATE -> onCreate()
            LifecycleController.OnLifecycleChanged.Cycle.START -> onStart()
            LifecycleController.OnLifecycleChanged.Cycle.RESUME -> onResume()
            LifecycleController.OnLifecycleChanged.Cycle.PAUSE -> onPause()
            LifecycleController.OnLifecycleChanged.Cycle.STOP -> onStop()
            LifecycleController.OnLifecycleChanged.Cycle.DESTROY -> onDestroy()
        }
    }

    /**
     * elementRes is compared with the drawable ids of the left and menu icons and with the
     * menu_map item id; any other id is ignored.
     */
    override fun onClick(elementRes: Int) {
        when (elementRes) {
            R.drawable.ic_left -> {
                navigator?.closeCurrentFragment()
            }
            R.drawable.ic_menu -> {
                sideMenuView?.show()
            }
            // A new MapFragmentFactory is created on each click and passed to the navigator.
            R.id.menu_map -> {
                navigator?.openFragment(MapFragmentFactory())
            }
        }
    }

    protected open fun onCreate() {}

    protected open fun onStart() {}

    protected open fun onResume() {}

    protected open fun onPause() {}

    protected open fun onStop() {}

    protected open fun onDestroy() {}


}
