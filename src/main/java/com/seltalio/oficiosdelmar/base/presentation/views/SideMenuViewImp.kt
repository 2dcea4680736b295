/*
 * Connects the drawer's expandable menu list to the navigator. It fills the list from resource
 * arrays and handles group and child taps by opening the matching fragment and closing the drawer.
 * Group taps are matched on their item id, while child taps pass their id on to the profession
 * factory. Show, hide and the visibility check all act on the drawer's start edge.
 */
package com.seltalio.oficiosdelmar.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.ExpandableListView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.MenuExpandableAdapter
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.AljibeFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.LegalFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.MapFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.PresentationFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.ProfessionFragmentFactory

/**
 * This class allow to implements the Side Menu features.
 *
 */
class SideMenuViewImp(
    private val context: Context,
    private val navigator: Navigator,
    private val drawerLayout: DrawerLayout,
    private val navigationBody: ExpandableListView
) : SideMenuView, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

    /**
     * The adapter gets group labels and icons and child labels and icons from four array
     * resources; the ids it reports are what the click handlers below match on.
     */
    private val navigationBodyAdapter =
        MenuExpandableAdapter(
            context,
            R.array.menu_group_values,
            R.array.menu_group_icons,
            R.array.menu_children_values,
            R.array.menu_children_icons
        )

    /**
     * This object is registered as both the group and the child click listener, so all taps come
     * back to this class.
     */
    init {
        navigationBody.setAdapter(navigationBodyAdapter)
        navigationBody.setOnGroupClickListener(this)
        navigationBody.setOnChildClickListener(this)
    }

    override fun show() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun hide() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    override fun isVisible(): Boolean {
        return drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    override fun onGroupClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        id: Long
    ): Boolean {

        // The group's id is compared with string resource ids, so the adapter must report those
        // ids for the matches to work; any other id returns false with the drawer left open.
        when(id.toInt()){
            R.string.routes -> { navigator.openFragment(MapFragmentFactory()) }
            R.string.presentation -> { navigator.openFragment(PresentationFragmentFactory()) }
            R.string.aljibe -> { navigator.openFragment(AljibeFragmentFactory())}
            R.string.legal -> { navigator.openFragment(LegalFragmentFactory()) }
            else -> return false
        }
        hide()

        // Returning false lets the list still apply its default group click handling after
        // navigating.
        return false
    }

    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {

        // The child's id is passed on as an Int, and its group is collapsed so the menu opens
        // collapsed next time.
        navigator.openFragment(ProfessionFragmentFactory(id.toInt()))
        hide()
        with(navigationBody){
            collapseGroup(groupPosition)
        }

        return false
    }
}
