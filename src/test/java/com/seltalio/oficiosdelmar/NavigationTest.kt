/*
 * Drives the side menu, the toolbar's left icon and the back key of the main activity. It checks
 * which fragment ends up in the single container and whether the drawer or the activity closes.
 * The drawer's open state is read only through isOpen, which first runs its slide by hand. The
 * tests cover opening each menu group, expanding the trades, closing the drawer with back, walking
 * back through screens until the app finishes, and choosing the screen already shown.
 */
package com.seltalio.oficiosdelmar

import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.seltalio.oficiosdelmar.aljibe.presentation.fragment.AljibeFragment
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.legal.presentation.fragment.LegalFragment
import com.seltalio.oficiosdelmar.map.presentation.fragment.MapFragment
import com.seltalio.oficiosdelmar.presentation.presentation.fragment.PresentationFragment
import com.seltalio.oficiosdelmar.profession.presentation.fragment.ProfessionFragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RoutesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    private fun drawer(main: MainActivity) = main.findViewById<DrawerLayout>(R.id.drawer_layout)

    /** Whether the side menu is open once its slide has settled (nothing draws here to move it on). */
    private fun isOpen(main: MainActivity): Boolean {
        // Sixty steps of 16 ms, about a second of frames, each followed by computeScroll so the
        // drawer's scroller moves on; without this, isDrawerOpen would report the state from
        // before the slide.
        repeat(60) {
            Screens.idleFor(16)
            drawer(main).computeScroll()
        }
        return drawer(main).isDrawerOpen(GravityCompat.START)
    }

    private fun openDrawer(main: MainActivity) {
        // On the start screen the left icon opens the drawer; tapLeftIcon already idles 500 ms for
        // the icon's animation.
        Screens.tapLeftIcon(main)
        assertTrue(isOpen(main))
    }

    @Test
    fun theMenuIconOpensTheSideMenuWhoseGroupsOpenTheirScreensAndCloseIt() {
        val main = Screens.startMain()
        // Each pair is a menu group's string id and the fragment that group must open.
        val screens = listOf(R.string.routes to MapFragment::class.java, R.string.aljibe to AljibeFragment::class.java,
            R.string.legal to LegalFragment::class.java, R.string.presentation to PresentationFragment::class.java)
        for ((group, screen) in screens) {
            openDrawer(main)
            Screens.chooseInMenu(main, group)
            Screens.waitFor { screen.isInstance(Screens.currentFragment(main)) }
            // Choosing a group must also close the drawer.
            assertFalse(isOpen(main))
        }
    }

    @Test
    fun theProfessionsGroupExpandsToTheNineTradesAndATradeOpensItsPage() {
        val main = Screens.startMain()
        val menu = main.findViewById<ExpandableListView>(R.id.navigation_body)
        openDrawer(main)
        // The group at position 3 is the professions group, collapsed until now; the click expands
        // it to nine trades, the last of which, child 8, is barrileros.
        menu.performItemClick(null, 3, 0)
        assertTrue(menu.isGroupExpanded(3))
        assertEquals(9, menu.expandableListAdapter.getChildrenCount(3))
        // A fresh row is built with a null convertView, so its text and icon can be checked
        // without scrolling the list.
        val child = menu.expandableListAdapter.getChildView(3, 8, true, null, menu)
        assertEquals(main.getString(R.string.barrileros), child.findViewById<android.widget.TextView>(R.id.title).text)
        assertNotNull(child.findViewById<ImageView>(R.id.icon).drawable)

        Screens.open<ProfessionFragment>(main) {
            // With the group expanded, the child's packed position is turned into a flat list
            // position before the click.
            menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 8)), 0)
        }
        assertFalse(isOpen(main))
        // Opening a trade must close the drawer and also collapse the group again.
        assertFalse(menu.isGroupExpanded(3))
    }

    @Test
    fun theBackKeyClosesAnOpenSideMenuBeforeLeavingTheScreen() {
        val main = Screens.startMain()
        openDrawer(main)
        // With the drawer open, back only closes it: the presentation stays and the activity keeps
        // running.
        main.onBackPressed()
        assertFalse(isOpen(main))
        assertTrue(Screens.currentFragment(main) is PresentationFragment)
        assertFalse(main.isFinishing)
    }

    @Test
    fun backIconAndBackKeyReturnToThePreviousScreenAndCloseTheAppOnTheLast() {
        val main = Screens.startMain()
        val map = Screens.open<MapFragment>(main) { Screens.chooseInMenu(main, R.string.routes) }
        // The path is presentation, then map, then routes list; back by the icon leads to the map
        // and back by the key to the presentation, and one more back finishes the activity.
        Screens.open<RoutesFragment>(main) { Screens.view<View>(map, R.id.list).performClick() }

        Screens.open<MapFragment>(main) { Screens.tapLeftIcon(main) }
        Screens.open<PresentationFragment>(main) { main.onBackPressed() }
        assertFalse(main.isFinishing)

        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun choosingTheShownScreenAgainRefreshesItWithoutStackingIt() {
        val main = Screens.startMain()
        val shown = Screens.currentFragment(main)
        // Choosing the presentation while it is shown must keep the same fragment instance and
        // leave a single back-stack entry.
        Screens.chooseInMenu(main, R.string.presentation)
        Screens.idleFor(100)
        assertTrue(Screens.currentFragment(main) === shown)
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }
}
