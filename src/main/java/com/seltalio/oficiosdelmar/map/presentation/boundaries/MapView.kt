/*
 * Contract for the map screen's view: the presenter starts and stops location tracking, clears the
 * map, draws a route and sets a coloured title through it, and registers marker, map-load,
 * map-click and list-button callbacks through the nested listener interfaces.
 */
package com.seltalio.oficiosdelmar.map.presentation.boundaries

import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

interface MapView {
    fun startLocationService()
    fun stopLocationService()
    fun clearMap()
    fun showRoute(route: RouteView)
    fun showTitle(title: String, color: Int)
    fun hideUserLocationButton()
    /**
     * Each listener setter takes a nullable listener.
     */
    fun setOnMarkerClickListener(listener: OnMarkerClick?)
    fun setOnMapLoadedListener(listener: OnMapLoaded?)
    fun setOnMapClickListener(listener: OnMapClick?)
    fun setOnListButtonClickListener(listener: OnListButtonClick?)
    interface OnMarkerClick {
        fun onClick(element: ElementView)
    }
    interface OnListButtonClick {
        fun onListClick()
    }
    interface OnMapLoaded {
        fun onMapLoaded()
    }
    interface OnMapClick {
        fun onMapClick()
    }
}
