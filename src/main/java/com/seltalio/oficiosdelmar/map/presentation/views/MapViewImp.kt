/*
 * Hosts a Google map inside a SupportMapFragment placed in the parent fragment's map container,
 * draws a route as a dotted polyline with tinted element markers, and passes map and button events
 * to listeners set from outside. The constructor attaches the fragment and asks for the map
 * asynchronously. Until onMapReady stores the GoogleMap, every map call is skipped through safe
 * calls, so a route shown earlier draws nothing. Fused location updates keep the latest user
 * position for the position button. The selected marker is tracked so its enlarged icon can be
 * restored on the next tap.
 */
package com.seltalio.oficiosdelmar.map.presentation.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MapView
import com.seltalio.oficiosdelmar.map.presentation.components.ElementInfoWindowAdapter
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class MapViewImp(
    private val context: Context,
    private val parent: Fragment,
    private val view: View
) : LocationCallback(),
    MapView,
    OnMapReadyCallback,
    OnInfoWindowClickListener,
    OnMapClickListener,
    OnMarkerClickListener,
    OnMapLoadedCallback {

    /**
     * Area framed once the map is ready; the first corner is the southwest one, with lower
     * latitude and longitude, as LatLngBounds requires.
     */
    private val MAP_BOUNDS: LatLngBounds = LatLngBounds(
        LatLng(43.58719900, -5.76852200),
        LatLng(43.59238400, -5.76254900)
    )
    /**
     * MAX_ZOOM is also the zoom used when centering on a single point, so marker taps and the
     * position button zoom fully in.
     */
    private val MAX_ZOOM = 18f
    private val MIN_ZOOM = 4f

    /**
     * Null until onMapReady runs.
     */
    private var map: GoogleMap? = null
    private var mapFragment: SupportMapFragment
    private var locationProviderClient: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Marker currently drawn with the padded icon; its tag is read as an ElementView when the icon
     * is restored.
     */
    private var selectedMarker: Marker? = null
    private var selectedPolyline: Polyline? = null
    /**
     * Stops startLocationService from registering twice and lets stopLocationService remove the
     * callback only when one was registered.
     */
    private var requestingLocationUpdates = false
    /**
     * Null until the first location result arrives, so the position button does nothing until
     * then.
     */
    private var userLocation: LatLng? = null

    /**
     * Defaults to EmptyListener so events can be forwarded without null checks; the setters
     * replace a null listener the same way.
     */
    private var onMapLoadedListener: MapView.OnMapLoaded = EmptyListener()
    private var onMapClickListener: MapView.OnMapClick = EmptyListener()
    private var onMarkerClickListener: MapView.OnMarkerClick = EmptyListener()
    private var onListButtonClickListener: MapView.OnListButtonClick = EmptyListener()

    /**
     * Nullable because a layout may lack these views; every use goes through a safe call.
     */
    private val routeName: TextView? = view.findViewById(R.id.route_name)
    private val listButton: ImageView? = view.findViewById(R.id.list)
    private val myPosition: ImageView? = view.findViewById(R.id.near)

    /**
     * Listeners are wired first. The fragment is then reused or created, placed in the container,
     * and asked for the map, which arrives later in onMapReady.
     */
    init {
        initializeViewListeners()
        mapFragment = getMapFragment(parent)
        parent.childFragmentManager.beginTransaction()
            .replace(R.id.map_container, mapFragment).commit()
        mapFragment.getMapAsync(this)
    }

    private fun initializeViewListeners() {
        listButton?.setOnClickListener { onListButtonClickListener.onListClick() }
        myPosition?.setOnClickListener { userLocation?.let { moveCameraToPosition(it) } }
    }

    /**
     * Reuses a fragment already in the container, such as one restored with the parent, and
     * creates a new one only if the container is empty.
     */
    private fun getMapFragment(parent: Fragment): SupportMapFragment {
        return with(parent.childFragmentManager.findFragmentById(R.id.map_container)) {
            this as SupportMapFragment? ?: SupportMapFragment()
        }
    }

    override fun showTitle(title: String, color: Int) {
        routeName?.text = title
        routeName?.setTextColor(color)
    }

    /**
     * The map is reset first so markers from a previous route are removed. The camera then fits
     * the route geometry, which must hold at least one point, because LatLngBounds.Builder.build
     * throws when it has none.
     */
    override fun showRoute(route: RouteView) {
        resetMap()
        drawRoute(route)
        drawPointsOfInterest(route.elements)
        moveCameraToPosition(buildLatLngBounds(route.geometry))
    }

    /**
     * clear removes every marker and polyline, so the stored references are dropped to avoid
     * pointing at removed objects.
     */
    private fun resetMap() {
        map?.clear()
        selectedPolyline = null
        selectedMarker = null
    }

    /**
     * Drawn as dots separated by 5 px gaps with bevel joints. The RouteView is kept as the tag,
     * and selectedPolyline becomes null if the map is not ready.
     */
    private fun drawRoute(route: RouteView) {
        map?.addPolyline(
            PolylineOptions()
                .addAll(route.geometry)
                .color(route.color)
                .clickable(true)
                .width(10f)
        )?.apply { pattern = listOf(Dot(), Gap(5f)) }?.apply { jointType = JointType.BEVEL }?.apply {
            tag = route
        }.also { selectedPolyline = it }
    }

    /**
     * Each marker is tagged with its ElementView, which the click and info-window handlers cast
     * back.
     */
    private fun drawPointsOfInterest(elements: List<ElementView>) {
        elements.forEach { it ->
            map?.addMarker(
                MarkerOptions()
                    .position(it.coordinates)
                    .title(it.name)
                    .icon(createBitmap(R.mipmap.ic_map_marker, it.color))
            )?.apply {
                tag = it
            }
        }
    }

    /**
     * Bounds grow to include every point of the geometry.
     */
    private fun buildLatLngBounds(geometry: List<LatLng>): LatLngBounds {
        return with(LatLngBounds.builder()) {
            geometry.forEach {
                include(it)
            }
            build()
        }
    }

    /**
     * mutate keeps the tint from changing other users of the same drawable. SRC_IN recolors only
     * the opaque pixels, so the marker's shape is kept. The drawable is stretched over the whole
     * bitmap, so padding enlarges the icon. For example, a 48×48 icon with a padding of 40 becomes
     * 88×88. Returns null if the drawable cannot be loaded.
     */
    private fun createBitmap(@DrawableRes id: Int, @ColorInt color: Int, padding: Int = 0): BitmapDescriptor? {
        return ContextCompat.getDrawable(context, id)?.apply {
            this.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }?.let {
            Bitmap.createBitmap(
                (it.intrinsicWidth + padding),
                (it.intrinsicHeight + padding),
                Bitmap.Config.ARGB_8888
            ).apply {
                val canvas = Canvas(this)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
            }.let { fromBitmap(it) }
        }
    }

    /**
     * Needs the coarse location permission. Updates arrive on the calling thread's looper. If the
     * permission is missing, the flag stays false so a later call can try again.
     */
    override fun startLocationService() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && !requestingLocationUpdates) {
            locationProviderClient?.requestLocationUpdates(buildLocationRequest(), this, Looper.myLooper())
            map?.isMyLocationEnabled = true
            requestingLocationUpdates = true
        }
    }

    override fun stopLocationService() {
        if (requestingLocationUpdates) {
            locationProviderClient?.removeLocationUpdates(this)
            requestingLocationUpdates = false
        }
    }

    override fun clearMap() {
        resetMap()
    }

    /**
     * One update a minute at low-power priority.
     */
    private fun buildLocationRequest(): LocationRequest {
        return with(LocationRequest()) {
            interval = LOCATION_REQUEST_INTERVAL
            fastestInterval = LOCATION_REQUEST_INTERVAL
            priority = LocationRequest.PRIORITY_LOW_POWER
            this
        }
    }

    /**
     * Each result replaces the stored position; a null result clears it.
     */
    override fun onLocationResult(location: LocationResult?) {
        this.userLocation = location?.let { LatLng(it.lastLocation.latitude, it.lastLocation.longitude) }
    }

    /**
     * Hides the button's parent container, not only the icon.
     */
    override fun hideUserLocationButton() {
        (myPosition?.parent as? View)?.visibility = View.GONE
    }

    override fun setOnMapLoadedListener(listener: MapView.OnMapLoaded?) {
        this.onMapLoadedListener = listener ?: EmptyListener()
    }

    override fun setOnMapClickListener(listener: MapView.OnMapClick?) {
        this.onMapClickListener = listener ?: EmptyListener()
    }

    override fun setOnMarkerClickListener(listener: MapView.OnMarkerClick?) {
        this.onMarkerClickListener = listener ?: EmptyListener()
    }

    override fun setOnListButtonClickListener(listener: MapView.OnListButtonClick?) {
        this.onListButtonClickListener = listener ?: EmptyListener()
    }

    /**
     * Stores the map, configures it and frames MAP_BOUNDS; a null map leaves everything unchanged.
     */
    override fun onMapReady(map: GoogleMap?) {
        map?.let {
            this.map = it
            setupMapAttributes()
            setupMapListeners()
            moveCameraToPosition(MAP_BOUNDS)
        }
    }

    private fun setupMapAttributes() {
        map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle))
        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        map?.setMaxZoomPreference(MAX_ZOOM)
        map?.setMinZoomPreference(MIN_ZOOM)
        map?.setInfoWindowAdapter(ElementInfoWindowAdapter(context))
    }

    private fun setupMapListeners() {
        map?.setOnMapLoadedCallback(this)
        map?.setOnMapClickListener(this)
        map?.setOnMarkerClickListener(this)
        map?.setOnInfoWindowClickListener(this)

        // Enabled here as well because startLocationService may have run while the map was still
        // null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map?.isMyLocationEnabled = true
        }
    }

    override fun onMapLoaded() {
        onMapLoadedListener.onMapLoaded()
    }

    /**
     * Restores the previously selected marker to its normal icon. selectedMarker is not cleared,
     * so a later restore simply repeats the same icon.
     */
    override fun onMapClick(position: LatLng?) {
        selectedMarker?.apply { setIcon(createBitmap(R.mipmap.ic_map_marker, (tag as ElementView).color)) }
        onMapClickListener.onMapClick()
    }

    /**
     * The previous marker is restored before the new one is enlarged, so tapping the same marker
     * twice leaves it enlarged. Returning false keeps the map's default behavior of opening the
     * info window.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        selectedMarker?.apply { setIcon(createBitmap(R.mipmap.ic_map_marker, (tag as ElementView).color)) }
        marker?.apply {
            setIcon(createBitmap(R.mipmap.ic_map_marker, (tag as ElementView).color, MARKER_PADDING))
            moveCameraToPosition(position)
        }
        selectedMarker = marker
        return false
    }

    /**
     * Only a tap on the info window reports the element to the outside listener.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        marker?.let { onMarkerClickListener.onClick((marker.tag as ElementView)) }
    }

    /**
     * Padding is 15% of the map view's width. For example, a 1080 px view gives 162 px. Nothing
     * moves before the fragment's view exists.
     */
    private fun moveCameraToPosition(bounds: LatLngBounds) {
        mapFragment.view?.let {
            val padding = (it.measuredWidth.toDouble() * 0.15).toInt()
            map?.animateCamera(newLatLngBounds(bounds, padding))
        }
    }

    private fun moveCameraToPosition(position: LatLng) {
        map?.animateCamera(newLatLngZoom(position, MAX_ZOOM))
    }

    companion object {
        /**
         * Milliseconds, one minute.
         */
        private const val LOCATION_REQUEST_INTERVAL = 60000L
        // Extra size in pixels for the icon of the selected marker
        private const val MARKER_PADDING = 40
    }
}
