/*
 * A plain stand-in for Google Play services' map renderer, which is not here: Robolectric shadows of only the
 * members of Google's map classes that the app calls, applied to every run by robolectric.properties.
 * The map fragment hands the app a GoogleMap that keeps what the app asks of it (style, settings, zoom limits,
 * listeners, info-window adapter, lines, markers with their icons and tags, camera moves, my-location), so that
 * a test can read it and tap a marker, the map or an info window as the renderer does on a touch.
 * Nothing is drawn.
 */
package com.seltalio.oficiosdelmar.stubs

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.json.JSONArray
import org.json.JSONException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The picture a [BitmapDescriptor] was made from. */
private fun pictureOf(descriptor: BitmapDescriptor?): Bitmap? = descriptor?.let { ObjectWrapper.unwrap(it.zzb()) as Bitmap }

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    val map: GoogleMap = Shadow.newInstanceOf(GoogleMap::class.java)

    /** Hands the map over on the main thread once the fragment's pending transaction has created it. */
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    val polylines = mutableListOf<Polyline>()
    val markers = mutableListOf<Marker>()
    /** The JSON of the accepted style. */
    var style: String? = null
    @set:Implementation var isMyLocationEnabled = false
    @set:Implementation var minZoomPreference = 2f
    @set:Implementation var maxZoomPreference = 21f
    /** What the last camera move aimed at: a [LatLngBounds] or a [CameraPosition]. */
    var camera: Any? = null
    /** The info window open on the map, as the adapter made it. */
    var infoWindow: View? = null
    private val uiSettings: UiSettings = Shadow.newInstanceOf(UiSettings::class.java)
    @set:Implementation var infoWindowAdapter: GoogleMap.InfoWindowAdapter? = null
    @set:Implementation var onMapLoadedCallback: GoogleMap.OnMapLoadedCallback? = null
    @set:Implementation var onMapClickListener: GoogleMap.OnMapClickListener? = null
    @set:Implementation var onMarkerClickListener: GoogleMap.OnMarkerClickListener? = null
    @set:Implementation var onInfoWindowClickListener: GoogleMap.OnInfoWindowClickListener? = null

    @Implementation
    fun clear() {
        polylines.clear()
        markers.clear()
        infoWindow = null
    }

    @Implementation
    fun addPolyline(options: PolylineOptions): Polyline = Shadow.newInstanceOf(Polyline::class.java).also {
        Shadow.extract<ShadowPolyline>(it).options = options
        polylines.add(it)
    }

    @Implementation
    fun addMarker(options: MarkerOptions): Marker = Shadow.newInstanceOf(Marker::class.java).also {
        Shadow.extract<ShadowMarker>(it).apply {
            position = options.position
            title = options.title
            icon = pictureOf(options.icon)
        }
        markers.add(it)
    }

    /** Keeps the style when its JSON is an array of rules, as the renderer accepts it. */
    @Implementation
    fun setMapStyle(options: MapStyleOptions?): Boolean {
        val json = options?.let { ReflectionHelpers.getField<String>(it, "zzdl") }
        return try {
            json?.let { JSONArray(it) }
            style = json
            true
        } catch (e: JSONException) {
            false
        }
    }

    @Implementation
    fun getUiSettings(): UiSettings = uiSettings

    @Implementation
    fun animateCamera(update: CameraUpdate) {
        camera = ObjectWrapper.unwrap(update.zzb())
    }

    /** A touch on [marker]: its listener, then, unless the listener consumed it, the marker's info window. */
    fun tap(marker: Marker) {
        if (onMarkerClickListener?.onMarkerClick(marker) == true) return
        infoWindow = infoWindowAdapter?.let { it.getInfoWindow(marker) ?: it.getInfoContents(marker) }
    }

    /** A touch on the map at [point], off any marker: the info window closes. */
    fun tap(point: LatLng) {
        infoWindow = null
        onMapClickListener?.onMapClick(point)
    }

    /** A touch on the open info window of [marker]. */
    fun tapInfoWindow(marker: Marker) {
        onInfoWindowClickListener?.onInfoWindowClick(marker)
    }
}

@Implements(UiSettings::class)
class ShadowUiSettings {
    @set:Implementation var isMapToolbarEnabled = true
    @set:Implementation var isZoomControlsEnabled = true
    @set:Implementation var isCompassEnabled = true
}

@Implements(Marker::class)
class ShadowMarker {
    @get:Implementation var position: LatLng? = null
    @get:Implementation var title: String? = null
    @get:Implementation @set:Implementation var tag: Any? = null
    var icon: Bitmap? = null
    /** Where the info window stands on the icon, in fractions of its width and height. */
    var infoWindowAnchor = PointF(0.5f, 0f)

    @Implementation
    fun setIcon(descriptor: BitmapDescriptor?) {
        icon = pictureOf(descriptor)
    }

    @Implementation
    fun setInfoWindowAnchor(u: Float, v: Float) {
        infoWindowAnchor = PointF(u, v)
    }
}

@Implements(Polyline::class)
class ShadowPolyline {
    /** The line as the app asked for it: its points, colour, width and whether it is clickable. */
    lateinit var options: PolylineOptions
    @set:Implementation var pattern: List<PatternItem>? = null
    @set:Implementation var jointType = JointType.DEFAULT
    @get:Implementation @set:Implementation var tag: Any? = null
}

@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(image))
    }
}

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = update(CameraPosition.fromLatLngZoom(target, zoom))

        @JvmStatic
        @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = update(bounds)

        private fun update(aim: Any): CameraUpdate = ReflectionHelpers.callConstructor(CameraUpdate::class.java,
            ClassParameter.from(IObjectWrapper::class.java, ObjectWrapper.wrap(aim)))
    }
}
