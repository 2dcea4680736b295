package com.seltalio.oficiosdelmar

import android.content.Intent
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.presentation.presentation.fragment.PresentationFragment
import com.seltalio.oficiosdelmar.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashOpensMainActivityWithItsExtrasShowingToolbarMenuAndPresentation() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent().putExtra("origin", "qr"))
            .setup().get()
        Screens.idleFor(1400)
        assertNull(shadowOf(splash).peekNextStartedActivity())
        assertFalse(splash.isFinishing)

        Screens.idleFor(100)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("qr", next.getStringExtra("origin"))
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Screens.waitFor { Screens.currentFragment(main) is PresentationFragment }
        assertEquals(main.getString(R.string.presentation), Screens.toolbarTitle(main))
        assertEquals(R.drawable.ic_menu, shadowOf(main.findViewById<Toolbar>(R.id.toolbar).navigationIcon).createdFromResId)
        val menu = main.findViewById<ExpandableListView>(R.id.navigation_body)
        assertEquals(5, menu.expandableListAdapter.groupCount)
        assertEquals(main.getString(R.string.routes), menu.expandableListAdapter.getGroup(0).toString())
    }
}
