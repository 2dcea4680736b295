/*
 * Domain model of one element, holding its id, texts, location and images. Every field has an
 * empty default.
 */
package com.seltalio.oficiosdelmar.element.domain.model

import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.route.domain.model.GeoCoordinate

data class Element(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val coordinates: GeoCoordinate = GeoCoordinate.EMPTY,
    val images: List<Media> = emptyList()
) {
    companion object {
        /**
         * ElementDataSource returns this when an id is not found.
         */
        val EMPTY = Element()
    }
}
