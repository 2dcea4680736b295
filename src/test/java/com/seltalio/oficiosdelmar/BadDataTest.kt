/*
 * Checks what the screens show when the data gives them nothing usable: page factories given ids
 * that match nothing, and a room list that cannot be read. Each test starts the main activity
 * through Screens and drives the navigator or the side menu. It then runs the main looper until
 * the expected fragment is shown and the loading view is gone, and only then asserts on the views.
 */
package com.seltalio.oficiosdelmar

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.aljibe.presentation.fragment.AljibeFragment
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.ElementFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.ProfessionFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RoomFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RouteFragmentFactory
import com.seltalio.oficiosdelmar.element.presentation.fragment.ElementFragment
import com.seltalio.oficiosdelmar.profession.presentation.fragment.ProfessionFragment
import com.seltalio.oficiosdelmar.room.presentation.fragment.RoomFragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RouteFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BadDataTest {

    @Test
    fun anIdNotInTheDataOpensAnEmptyPageWhoseColourFallsBack() {
        val main = Screens.startMain()
        val loading = main.findViewById<View>(R.id.loading_view)
        // Each pair is a factory built with an id that has no match in the data, and the fragment
        // class it must open; ProfessionFragmentFactory takes a string resource id rather than a
        // text id.
        val pages = listOf(RoomFragmentFactory("sala_99") to RoomFragment::class.java,
            RouteFragmentFactory("ruta_99") to RouteFragment::class.java,
            ElementFragmentFactory("elemento_99") to ElementFragment::class.java,
            ProfessionFragmentFactory(R.string.legal) to ProfessionFragment::class.java)
        for ((factory, page) in pages) {
            main.navigator.openFragment(factory)
            // Both conditions are needed: the fragment class is in place as soon as the
            // transaction runs, but its content is settled only once the loading view is hidden,
            // so asserting earlier would read a title that is empty for a different reason.
            Screens.waitFor { page.isInstance(Screens.currentFragment(main)) && loading.visibility == View.GONE }
            val fragment: Fragment = Screens.currentFragment(main)!!
            // Every one of the four page types must show an empty title for an unknown id instead
            // of failing.
            assertEquals("", Screens.view<TextView>(fragment, R.id.title).text.toString())
            if (fragment is RoomFragment) {
                // The empty room's colour does not parse: black text and no colour band
                assertEquals(Color.BLACK, Screens.view<TextView>(fragment, R.id.title).currentTextColor)
                assertEquals(View.GONE, Screens.view<View>(fragment, R.id.upper_band).visibility)
            }
        }
    }

    @Test
    @Config(shadows = [UnreadableRoomsShadow::class])
    fun anUnreadableListHidesTheLoadingViewAndTheAljibeShowsTheErrorMessage() {
        val main = Screens.startMain()
        // The error appears only after the background load has failed, so the test waits on the
        // message view rather than on the fragment.
        Screens.open<AljibeFragment>(main) { Screens.chooseInMenu(main, R.string.aljibe) }
        val message = main.findViewById<View>(R.id.info_message_view)
        Screens.waitFor { message.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_view).visibility)
        // The icon is compared through the resource id that Robolectric records for the drawable
        // it created.
        assertEquals(android.R.drawable.stat_notify_error, shadowOf(main.findViewById<ImageView>(R.id.iv_icon).drawable).createdFromResId)
        assertEquals(main.getString(R.string.error_loading), main.findViewById<TextView>(R.id.tv_message).text.toString())
    }
}
