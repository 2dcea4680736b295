/*
 * Holds one route's display text, media, path points and elements; every property defaults to an
 * empty value, and distance is kept as text rather than derived from geometry here.
 */
package com.seltalio.oficiosdelmar.route.domain.model

import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.profession.domain.model.Media

/**
 * Route data model
 **/
data class Route(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val color: String = "",
    val images: List<Media> = emptyList(),
    val audio: String = "",
    val videos: List<Media> = emptyList(),
    val location: String = "",
    val geometry: List<GeoCoordinate> = emptyList(),
    val distance: String = "",
    val elements: List<Element> = emptyList()
) {
    companion object {
        /**
         * Shared blank Route built only from the defaults, usable as a placeholder instead of
         * null.
         */
        val EMPTY: Route = Route()
    }
}
