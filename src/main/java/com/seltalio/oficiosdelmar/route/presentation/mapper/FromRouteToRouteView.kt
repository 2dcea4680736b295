/*
 * Builds RouteView objects from domain Route objects, sending the geometry to
 * FromGeoCoordinatesToLatLng and the elements to FromElementToElementView. The route's color
 * string is parsed with ParseUtil, and that same color is given to the element mapper, so every
 * element view takes its route's color.
 */
package com.seltalio.oficiosdelmar.route.presentation.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView
import com.seltalio.oficiosdelmar.util.ParseUtil

class FromRouteToRouteView: Mapper<Route, RouteView> {
    override fun map(from: Route): RouteView {
        // Each call creates new child mappers and parses the color string twice, once for the
        // route and once for its elements.
        return RouteView(
            id = from.id,
            name = from.name,
            description = from.description,
            color = ParseUtil.parseColor(from.color),
            images = from.images,
            videos = from.videos,
            audio = from.audio,
            location = from.location,
            geometry = FromGeoCoordinatesToLatLng().map(from.geometry),
            distance = from.distance,
            elements = FromElementToElementView(color = ParseUtil.parseColor(from.color)).map(from.elements)
        )
    }

    /**
     * Maps routes one at a time, in order.
     */
    override fun map(from: List<Route>): List<RouteView> {
        val list = mutableListOf<RouteView>()
        from.forEach { route ->
            list.add(map(route))
        }
        return list
    }
}
