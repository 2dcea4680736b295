/*
 * Holds display-ready data for one route: its outline as LatLng points, its element views, its
 * media and its text fields. Every field has a default, so a RouteView can be built with no
 * arguments, and it then has empty strings and empty lists.
 */
package com.seltalio.oficiosdelmar.route.presentation.model

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.google.android.gms.maps.model.LatLng

data class RouteView(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val color: Int = R.color.colorPrimary,
    val images: List<Media> = emptyList(),
    val audio: String = "",
    val videos: List<Media> = emptyList(),
    val location: String = "",
    val geometry: List<LatLng> = emptyList(),
    val distance: String = "",
    val elements: List<ElementView> = emptyList()
)
