package com.seltalio.oficiosdelmar

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers: the app as a user starts it, and waits for what the background use cases post back. */
object Screens {

    fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { currentFragment(activity) != null }
        return activity
    }

    fun currentFragment(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.single_container)

    /** Runs the main looper until [condition] holds, the use cases answering from a background thread. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Lets animations and delayed posts run for [millis]. */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    inline fun <reified T : Fragment> open(activity: MainActivity, crossinline action: () -> Unit): T {
        action()
        waitFor { currentFragment(activity) is T && currentFragment(activity)!!.view != null }
        return currentFragment(activity) as T
    }

    fun <T : View> view(fragment: Fragment, id: Int): T = fragment.requireView().findViewById(id)
}
