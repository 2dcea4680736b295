/*
 * Tests the routes part of the app: the map screen with its routes list, drawn line, markers, clip
 * player and location updates, plus the routes list, a route's page and a point of interest's
 * page. LocationUpdates replaces FusedLocationProviderClient and keeps the callbacks the map
 * registers in a shared list. What the map drew is read back through the shadows of
 * SupportMapFragment and its map. The helpers chain openMap, openRoutesList and openFirstRoute,
 * each waiting for the two routes to load, and the tests that count callbacks clear the shared
 * list first.
 */
package com.seltalio.oficiosdelmar

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Task
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.element.presentation.fragment.ElementFragment
import com.seltalio.oficiosdelmar.map.presentation.fragment.MapFragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RouteFragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RoutesFragment
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView
import com.seltalio.oficiosdelmar.stubs.ShadowGoogleMap
import com.seltalio.oficiosdelmar.stubs.ShadowMarker
import com.seltalio.oficiosdelmar.stubs.ShadowPolyline
import com.seltalio.oficiosdelmar.stubs.ShadowSupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * instrumentedPackages makes Robolectric instrument the location package so that the
 * LocationUpdates shadow can apply to its classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RoutesTest.LocationUpdates::class], instrumentedPackages = ["com.google.android.gms.location"])
class RoutesTest {

    /** Records the location updates the map asks Google Play services for, which are not here. */
    @Implements(FusedLocationProviderClient::class)
    class LocationUpdates {
        companion object {
            /**
             * Companion list, so it outlives a single test: it holds the callbacks currently
             * registered, and its size shows whether updates are running.
             */
            val callbacks = mutableListOf<LocationCallback>()
        }

        @Implementation
        fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void>? {
            callbacks.add(callback)
            return null
        }

        @Implementation
        fun removeLocationUpdates(callback: LocationCallback): Task<Void>? {
            // Removing the same callback object undoes a request, so a request followed by a
            // removal leaves the list as it was.
            callbacks.remove(callback)
            return null
        }
    }

    private fun openMap(main: MainActivity): MapFragment {
        val map = Screens.open<MapFragment>(main) { Screens.chooseInMenu(main, R.string.routes) }
        // The map is ready once its routes adapter holds both routes of the data.
        Screens.waitFor { Screens.view<RecyclerView>(map, R.id.routes).adapter!!.itemCount == 2 }
        return map
    }

    /** What Google's map, here the stand-in in stubs/, was asked to show. */
    private fun googleMap(map: MapFragment): ShadowGoogleMap {
        // The Google map sits in a SupportMapFragment under map_container in the map fragment's
        // child manager; the chain of shadows leads from that fragment to its map, and then to the
        // record of what was drawn.
        val fragment = map.childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment
        return Shadow.extract(Shadow.extract<ShadowSupportMapFragment>(fragment).map)
    }

    /**
     * The width of the bitmap set as the marker's icon, used to tell an enlarged marker from a
     * normal one.
     */
    private fun iconWidth(marker: Marker) = Shadow.extract<ShadowMarker>(marker).icon!!.width

    /** Opens the map, whose player gets a clip of one second. */
    private fun openMapWithItsPlayer(main: MainActivity): Pair<MapFragment, ShadowMediaPlayer> {
        val players = mutableListOf<ShadowMediaPlayer>()
        // The listener must be set before the map opens so that the player it creates is caught;
        // single() fails if the map creates no player or more than one.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        // Every data source reports a duration of 1000 ms, so idling 1100 ms runs a clip to its
        // end.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val map = openMap(main)
        return map to players.single()
    }

    private fun openRoutesList(main: MainActivity): RoutesFragment {
        val map = openMap(main)
        val list = Screens.open<RoutesFragment>(main) { Screens.view<View>(map, R.id.list).performClick() }
        Screens.waitFor { Screens.view<RecyclerView>(list, R.id.routes).adapter!!.itemCount == 2 }
        return list
    }

    private fun openFirstRoute(main: MainActivity): RouteFragment {
        val list = openRoutesList(main)
        // Opens the first route of the list and waits for its title, which shows that the route's
        // data has loaded.
        val route = Screens.open<RouteFragment>(main) { Screens.item(Screens.view(list, R.id.routes), 0).performClick() }
        Screens.waitFor { Screens.view<TextView>(route, R.id.title).text.isNotEmpty() }
        return route
    }

    @Test
    fun mapSelectsTheFirstRouteThenTheChosenOneAndOpensTheSelectedRoute() {
        val main = Screens.startMain()
        val map = openMap(main)
        val routes = Screens.view<RecyclerView>(map, R.id.routes)
        val name = Screens.view<TextView>(map, R.id.route_name)
        // The first route is selected as soon as the map opens, and its name and colour show above
        // the list.
        assertEquals("Ruta de la mar", name.text.toString())
        assertEquals(0xFF1FA2A6.toInt(), name.currentTextColor)

        // A click on a route that is not selected only selects it; clicking the selected route
        // again opens its page.
        Screens.item(routes, 1).performClick()
        assertEquals("Ruta de la conserva", name.text.toString())
        assertEquals(0xFFE8A33D.toInt(), name.currentTextColor)

        val route = Screens.open<RouteFragment>(main) { Screens.item(routes, 1).performClick() }
        val title = Screens.view<TextView>(route, R.id.title)
        Screens.waitFor { title.text.isNotEmpty() }
        assertEquals("Ruta de la conserva", title.text.toString())
    }

    @Test
    fun mapDrawsTheSelectedRoutesLineAndPointsOfInterestOnly() {
        val main = Screens.startMain()
        val map = openMap(main)
        val drawn = googleMap(map)
        val line = Shadow.extract<ShadowPolyline>(drawn.polylines.single())
        // Only the selected route's line is drawn, with its three points, its colour and its
        // RouteView as tag; the markers are that route's two points of interest.
        assertEquals(listOf(LatLng(43.589, -5.766), LatLng(43.5885, -5.7655), LatLng(43.588, -5.765)), line.options.points)
        assertEquals(0xFF1FA2A6.toInt(), line.options.color)
        assertEquals("ruta_01", (line.tag as RouteView).id)
        assertEquals(listOf("La rula vieja", "El muelle"), drawn.markers.map { it.title })
        // The camera is fitted to the line: south-west takes the smallest latitude and longitude,
        // 43.588 and -5.766, and north-east the largest, 43.589 and -5.765.
        assertEquals(LatLngBounds(LatLng(43.588, -5.766), LatLng(43.589, -5.765)), drawn.camera)

        Screens.item(Screens.view(map, R.id.routes), 1).performClick()
        // Selecting the second route replaces the line and the markers instead of adding to them,
        // which single() checks; El muelle belongs to both routes.
        val next = Shadow.extract<ShadowPolyline>(drawn.polylines.single()).options
        assertEquals(LatLng(43.591, -5.764), next.points.last())
        assertEquals(0xFFE8A33D.toInt(), next.color)
        assertEquals(listOf("El muelle", "La fábrica de conservas"), drawn.markers.map { it.title })
    }

    @Test
    fun aTappedMarkerIsEnlargedAndCentredUntilAnotherMarkerOrTheMapIsTapped() {
        val main = Screens.startMain()
        val drawn = googleMap(openMap(main))
        val (first, second) = drawn.markers
        // Widths are compared with this first reading, so the test does not depend on the icon's
        // own size.
        val normal = iconWidth(first)

        drawn.tap(first)
        // A tapped marker's icon grows 40 wider, and the camera centres on the marker at zoom 18.
        assertEquals(normal + 40, iconWidth(first))
        assertEquals(CameraPosition.fromLatLngZoom(LatLng(43.589, -5.766), 18f), drawn.camera)

        drawn.tap(second)
        // Tapping another marker shrinks the first back, and tapping the map away from any marker
        // shrinks the second.
        assertEquals(normal, iconWidth(first))
        assertEquals(normal + 40, iconWidth(second))

        drawn.tap(LatLng(43.59, -5.76))
        assertEquals(normal, iconWidth(second))
    }

    @Test
    fun aMarkersInfoWindowShowsItsPointAndOpensItsPage() {
        val main = Screens.startMain()
        val drawn = googleMap(openMap(main))
        val marker = drawn.markers[1]
        drawn.tap(marker)
        // The info window of the tapped marker shows the point's title and an icon.
        assertEquals("El muelle", drawn.infoWindow!!.findViewById<TextView>(R.id.tv_text).text.toString())
        assertNotNull(drawn.infoWindow!!.findViewById<ImageView>(R.id.iv_icon).drawable)

        // Tapping the info window opens the point's page, whose name then shows in the toolbar.
        val element = Screens.open<ElementFragment>(main) { drawn.tapInfoWindow(marker) }
        Screens.waitFor { Screens.view<TextView>(element, R.id.title).text.isNotEmpty() }
        assertEquals("El muelle", Screens.toolbarTitle(main))
    }

    @Test
    fun locationUpdatesStartWithThePermissionAndStopWhenTheMapPauses() {
        // With the permission granted before the map opens, the map does not ask for it and
        // registers one location callback at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The callback list is static, so anything left by earlier tests is cleared first.
        LocationUpdates.callbacks.clear()
        val main = Screens.startMain()
        val map = openMap(main)
        assertNull(shadowOf(main).lastRequestedPermission)
        assertEquals(1, LocationUpdates.callbacks.size)
        assertEquals(View.VISIBLE, Screens.view<View>(map, R.id.near).visibility)

        // Leaving the map for the presentation must remove the callback it registered.
        Screens.chooseInMenu(main, R.string.presentation)
        Screens.idleFor(100)
        assertTrue(LocationUpdates.callbacks.isEmpty())
    }

    @Test
    fun aRefusedPermissionHidesMyPositionAndExplainsWhereAndroidAsks() {
        LocationUpdates.callbacks.clear()
        // Android is set to advise showing a rationale, which leads to the dialog expected after
        // the refusal.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        val main = Screens.startMain()
        val map = openMap(main)
        // The map asks for coarse location only.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())

        // The refusal is passed in through the activity, as Android would deliver it; afterwards
        // the near view is hidden, a dialog shows and no updates are registered.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.idleFor(100)
        assertFalse(Screens.view<View>(map, R.id.near).isShown)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(LocationUpdates.callbacks.isEmpty())
    }

    @Test
    fun playStartsTheSelectedRoutesClipPausesAndStopsAndLeavingReleasesIt() {
        val main = Screens.startMain()
        val (map, player) = openMapWithItsPlayer(main)
        val play = Screens.view<ImageView>(map, R.id.play)

        // Play starts the clip: after 10 ms of idling the player is STARTED, has a data source,
        // and the button shows the pause image.
        play.performClick()
        Screens.idleFor(10)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertTrue(player.dataSource.toString().isNotEmpty())
        assertEquals(R.drawable.pause_button, shadowOf(play.drawable).createdFromResId)

        // A second tap pauses the clip and brings back the play image.
        play.performClick()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        assertEquals(R.drawable.play_button, shadowOf(play.drawable).createdFromResId)

        // Playing again and then pressing stop takes the player back to IDLE.
        play.performClick()
        Screens.view<View>(map, R.id.stop).performClick()
        assertEquals(ShadowMediaPlayer.State.IDLE, player.state)

        // Leaving the map releases the player, which ends in END.
        Screens.chooseInMenu(main, R.string.presentation)
        Screens.idleFor(100)
        assertEquals(ShadowMediaPlayer.State.END, player.state)
    }

    @Test
    fun aClipPlaysAgainAfterItsEndAndChoosingAnotherRouteStopsItForTheNewClip() {
        val main = Screens.startMain()
        val (map, player) = openMapWithItsPlayer(main)
        val play = Screens.view<ImageView>(map, R.id.play)

        play.performClick()
        // 1100 ms outruns the 1000 ms clip, so its completion restores the play image, and a new
        // tap must start the clip again.
        Screens.idleFor(1100)
        assertEquals(R.drawable.play_button, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        Screens.idleFor(10)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        val first = player.dataSource

        // Choosing another route stops the running clip and resets the button; the next play loads
        // a different data source.
        Screens.item(Screens.view(map, R.id.routes), 1).performClick()
        assertEquals(ShadowMediaPlayer.State.IDLE, player.state)
        assertEquals(R.drawable.play_button, shadowOf(play.drawable).createdFromResId)
        play.performClick()
        Screens.idleFor(10)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertNotEquals(first, player.dataSource)
    }

    @Test
    fun routesListShowsEachRouteWithoutItsHeaderAndLinksToRouteAndMap() {
        val main = Screens.startMain()
        val list = openRoutesList(main)
        val first = Screens.item(Screens.view(list, R.id.routes), 0)
        assertEquals("Ruta de la mar", first.findViewById<TextView>(R.id.name).text.toString())
        val description = first.findViewById<TextView>(R.id.description).text.toString()
        // Compared after trimming, so whitespace around the text does not count.
        assertEquals("De la rula vieja al muelle, por donde salían las lanchas.", description.trim())
        // The route colour reaches the list as a SRC_IN filter on the colour view's background.
        assertEquals(PorterDuffColorFilter(0xFF1FA2A6.toInt(), PorterDuff.Mode.SRC_IN),
            first.findViewById<View>(R.id.route_color).background.colorFilter)
        assertNotNull(first.findViewById<ImageView>(R.id.image).drawable)

        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        // From a route page back to the list, by the key and by the icon: the map item is still there
        for (back in listOf({ main.onBackPressed() }, { Screens.tapLeftIcon(main) })) {
            // An empty action makes Screens.open only wait until the routes list is shown, which
            // starts each round.
            val shown = Screens.open<RoutesFragment>(main) { }
            Screens.waitFor { Screens.view<RecyclerView>(shown, R.id.routes).adapter!!.itemCount == 2 }
            Screens.open<RouteFragment>(main) { Screens.item(Screens.view(shown, R.id.routes), 0).performClick() }
            Screens.open<RoutesFragment>(main) { back() }
            // The toolbar's map item must still be there after coming back from a route page; back
            // from the map then returns to the list for the next round.
            Screens.open<MapFragment>(main) { toolbar.menu.performIdentifierAction(R.id.menu_map, 0) }
            main.onBackPressed()
        }
    }

    @Test
    fun routePageShowsTheRouteAndOpensItsPointsOfInterestAndVideos() {
        val main = Screens.startMain()
        val route = openFirstRoute(main)
        assertEquals("Ruta de la mar", Screens.toolbarTitle(main))
        // The route's text is loaded into the web view as data with a base URL, and only one
        // phrase of it is checked.
        assertTrue(shadowOf(Screens.view<WebView>(route, R.id.content)).lastLoadDataWithBaseURL.data.contains("rula vieja"))
        // The distance of this route is shown with a decimal comma and a km unit.
        assertEquals("1,2 km", Screens.view<TextView>(route, R.id.distance).text.toString())
        assertEquals(1, Screens.view<LinearLayout>(route, R.id.dots_layout).childCount)

        val videos = Screens.view<RecyclerView>(route, R.id.videos)
        assertEquals("La ruta en vídeo", Screens.item(videos, 0).findViewById<TextView>(R.id.video).text.toString())
        Screens.item(videos, 0).performClick()
        // The video row fires a view intent to the route's search address, read from the recorded
        // intents.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/results?search_query=ruta+de+la+mar", intent.dataString)

        val elements = Screens.view<RecyclerView>(route, R.id.elements)
        // The route lists its two points of interest, and the second one opens its page.
        assertEquals(2, elements.adapter!!.itemCount)
        val second = Screens.item(elements, 1)
        assertEquals("El muelle", second.findViewById<TextView>(R.id.name).text.toString())
        val element = Screens.open<ElementFragment>(main) { second.performClick() }
        Screens.waitFor { Screens.view<TextView>(element, R.id.title).text.isNotEmpty() }
        assertEquals("El muelle", Screens.toolbarTitle(main))
    }

    @Test
    fun pointOfInterestPageShowsItsNameDescriptionAndImages() {
        val main = Screens.startMain()
        val route = openFirstRoute(main)
        val element = Screens.open<ElementFragment>(main) {
            Screens.item(Screens.view(route, R.id.elements), 0).performClick()
        }
        val title = Screens.view<TextView>(element, R.id.title)
        Screens.waitFor { title.text.isNotEmpty() }
        assertEquals("La rula vieja", title.text.toString())
        assertTrue(shadowOf(Screens.view<WebView>(element, R.id.content)).lastLoadDataWithBaseURL.data
            .contains("Donde se subastaba el pescado."))
        // This point has one dot in its dots layout, and the scalable view is not shown when the
        // page opens.
        assertEquals(1, Screens.view<LinearLayout>(element, R.id.dots_layout).childCount)
        assertFalse(Screens.view<View>(element, R.id.scalable_view).isShown)
    }
}
