/*
 * Converts domain Element objects into ElementView objects for the map, rebuilding each element's
 * coordinates as a Google Maps LatLng and giving every result the one color fixed when the mapper
 * is built.
 */
package com.seltalio.oficiosdelmar.route.presentation.mapper

import android.graphics.Color
import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.google.android.gms.maps.model.LatLng

/**
 * Without an argument the color is a fixed hex value; FromRouteToRouteView passes each route's own
 * parsed color instead.
 */
class FromElementToElementView(private val color: Int = Color.parseColor("#0E2346")): Mapper<Element, ElementView> {
    override fun map(from: Element): ElementView {
        return ElementView(
            id = from.id,
            name = from.name,
            description = from.description,
            coordinates = LatLng(from.coordinates.latitude, from.coordinates.longitude),
            color = color,
            images = from.images
        )
    }

    /**
     * Keeps input order, and an empty input gives an empty list.
     */
    override fun map(from: List<Element>): List<ElementView> {
        val list = mutableListOf<ElementView>()
        from.forEach { list.add(map(it)) }
        return list
    }


}
