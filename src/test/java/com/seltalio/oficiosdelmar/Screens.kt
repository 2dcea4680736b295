package com.seltalio.oficiosdelmar

import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: the app as a user starts it, and waits for what the background use cases post back. */
object Screens {

    fun startMain(): MainActivity {
        // The clock restarts with each test, but the animation clock keeps the last test's latest time
        (AnimationUtils::class.java.getDeclaredField("sAnimationState").apply { isAccessible = true }
            .get(null) as ThreadLocal<*>).remove()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first screen is added after setup, so wait for it.
        waitFor { currentFragment(activity) != null }
        return activity
    }

    fun currentFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.single_container)

    /** Runs the main looper until [condition] holds, the use cases answering from a background thread. */
    fun waitFor(condition: () -> Boolean) {
        // The wait is capped at 5 s of real time, so a condition that never holds fails instead of
        // hanging.
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline)
            // Idling runs what was posted; the sleep lets the background thread move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Lets animations and delayed posts run for [millis]. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    inline fun <reified T : Fragment> open(activity: MainActivity, crossinline action: () -> Unit): T {
        action()
        // Also wait for the view, since `view()` calls `requireView`.
        waitFor { currentFragment(activity) is T && currentFragment(activity)!!.view != null }
        return currentFragment(activity) as T
    }

    fun <T : View> view(fragment: Fragment, id: Int): T = fragment.requireView().findViewById(id)

    /** The title the current screen shows in the toolbar. */
    fun toolbarTitle(activity: MainActivity): String {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // `single()` fails unless the title is the toolbar's only TextView child.
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .filterIsInstance<TextView>().single().text.toString()
    }

    /** Taps the toolbar's left icon, which answers once its turn animation ends. */
    fun tapLeftIcon(activity: MainActivity) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // 500 ms cover the icon's turn animation.
        idleFor(500)
    }

    /** Chooses [group] (a string id of the side menu) and, in it, [child] as a user taps them. */
    fun chooseInMenu(activity: MainActivity, group: Int, child: Int? = null) {
        val menu = activity.findViewById<ExpandableListView>(R.id.navigation_body)
        val adapter = menu.expandableListAdapter
        // Group ids are their string ids; `first` throws when no group has the id.
        val groupPosition = (0 until adapter.groupCount).first { adapter.getGroupId(it) == group.toLong() }
        // Convert the group position to its row in the list as now expanded.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), 0)
        if (child == null) return
        val childPosition = (0 until adapter.getChildrenCount(groupPosition))
            .first { adapter.getChildId(groupPosition, it) == child.toLong() }
        menu.performItemClick(null, menu.getFlatListPosition(
            ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), 0)
    }

    /** The view of the item at [position] of a list, laid out as on a screen. */
    fun item(list: RecyclerView, position: Int): View {
        layOut(list)
        // `!!` fails if the item was not laid out within the 1080 x 1920 screen.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Measures and lays [view] out on a whole screen, as its window would. */
    fun layOut(view: View) {
        // A fixed 1080 x 1920 screen, measured exactly.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }
}
