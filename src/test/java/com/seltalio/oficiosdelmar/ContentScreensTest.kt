/*
 * Checks the content pages a user reaches from the side menu or from a list: the presentation, the
 * Aljibe rooms and one room, a trade page and the legal policy. Each test starts the main activity
 * and opens a page through Screens. It waits until the background load fills the views, then
 * compares texts, colours and child counts with the bundled data. For links it reads the intent
 * Robolectric recorded instead of launching anything.
 */
package com.seltalio.oficiosdelmar

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seltalio.oficiosdelmar.aljibe.presentation.fragment.AljibeFragment
import com.seltalio.oficiosdelmar.legal.presentation.fragment.LegalFragment
import com.seltalio.oficiosdelmar.presentation.presentation.fragment.PresentationFragment
import com.seltalio.oficiosdelmar.profession.presentation.fragment.ProfessionFragment
import com.seltalio.oficiosdelmar.room.presentation.fragment.RoomFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {

    @Test
    fun presentationShowsItsTextAndAVideoOpensItsAddress() {
        val main = Screens.startMain()
        val fragment = Screens.currentFragment(main) as PresentationFragment
        val title = Screens.view<TextView>(fragment, R.id.title)
        // The title stays empty until the presentation's data arrives from the background, so the
        // test waits on it before asserting.
        Screens.waitFor { title.text.isNotEmpty() }
        assertEquals("Oficios del Mar", title.text.toString())
        assertEquals(View.VISIBLE, Screens.view<View>(fragment, R.id.videos_title).visibility)

        val videos = Screens.view<RecyclerView>(fragment, R.id.videos)
        assertEquals(2, videos.adapter!!.itemCount)
        // Clicking the second of the two videos must fire a view intent carrying that video's
        // search address.
        Screens.item(videos, 1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/results?search_query=oficios+del+mar+carpinteros+de+ribera", intent.dataString)
    }

    @Test
    fun aljibeShowsTheRoomsAndARoomOpensItsPageInItsColour() {
        val main = Screens.startMain()
        val aljibe = Screens.open<AljibeFragment>(main) { Screens.chooseInMenu(main, R.string.aljibe) }
        val rooms = Screens.view<RecyclerView>(aljibe, R.id.aljibe_room)
        // The adapter is polled until it holds the three rooms, because it is filled only after
        // the load.
        Screens.waitFor { rooms.adapter!!.itemCount == 3 }
        val second = Screens.item(rooms, 1)
        assertEquals("2", second.findViewById<TextView>(R.id.room_number).text.toString())
        assertEquals("El puerto", second.findViewById<TextView>(R.id.room_name).text.toString())
        // The list item's background carries the room's colour; the same value is then expected on
        // the room page's title, divider and band.
        assertEquals(0xFFE8A33D.toInt(), (second.background as ColorDrawable).color)

        val room = Screens.open<RoomFragment>(main) { second.performClick() }
        val title = Screens.view<TextView>(room, R.id.title)
        Screens.waitFor { title.text.isNotEmpty() }
        assertEquals("El puerto", Screens.toolbarTitle(main))
        assertEquals(0xFFE8A33D.toInt(), title.currentTextColor)
        assertEquals(0xFFE8A33D.toInt(), (Screens.view<View>(room, R.id.divider).background as ColorDrawable).color)
        val band = Screens.view<View>(room, R.id.upper_band)
        assertEquals(View.VISIBLE, band.visibility)
        assertEquals(0xFFE8A33D.toInt(), (band.background as ColorDrawable).color)
        // The room page's dots layout is expected to hold two children for this room, against one
        // on the trade page below.
        assertEquals(2, Screens.view<LinearLayout>(room, R.id.dots_layout).childCount)
    }

    @Test
    fun aTradeChosenInTheSideMenuOpensItsPage() {
        val main = Screens.startMain()
        val trade = Screens.open<ProfessionFragment>(main) {
            // The trade is chosen by its group and child string ids, which chooseInMenu matches
            // against the adapter's ids.
            Screens.chooseInMenu(main, R.string.professions, R.string.rederas)
        }
        val title = Screens.view<TextView>(trade, R.id.title)
        Screens.waitFor { title.text.isNotEmpty() }
        assertEquals("Rederas", title.text.toString())
        assertEquals("Rederas", Screens.toolbarTitle(main))
        assertEquals(1, Screens.view<LinearLayout>(trade, R.id.dots_layout).childCount)
    }

    @Test
    fun legalLoadsThePolicyAndShowsItOnceLoaded() {
        val main = Screens.startMain()
        val legal = Screens.open<LegalFragment>(main) { Screens.chooseInMenu(main, R.string.legal) }
        val web = Screens.view<WebView>(legal, R.id.legal)
        val url = "file:///android_asset/policy/privacy_policy_es.html"
        // The policy is loaded from the app's assets; until the page reports it has finished, the
        // web view stays hidden and the loading view shows.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, web.visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.loading_view).visibility)

        // The finish callback is called by hand on the client the page installed, which moves the
        // page into its loaded state.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_view).visibility)
    }
}
