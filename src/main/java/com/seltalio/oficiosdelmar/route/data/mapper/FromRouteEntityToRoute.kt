/*
 * Converts parsed route entities into domain routes, mapping the media lists with the profession
 * media mapper and the geometry into coordinates. The element list is fixed at construction, so
 * one instance attaches the same elements to every route it maps.
 */
package com.seltalio.oficiosdelmar.route.data.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.profession.data.mapper.FromMediaEntityToMedia
import com.seltalio.oficiosdelmar.route.data.model.RouteEntity
import com.seltalio.oficiosdelmar.route.domain.model.GeoCoordinate
import com.seltalio.oficiosdelmar.route.domain.model.Route

class FromRouteEntityToRoute(private val elements: List<Element>) : Mapper<RouteEntity, Route> {

    override fun map(from: RouteEntity): Route {
        return Route(
            from.id,
            from.name,
            from.description,
            from.color,
            FromMediaEntityToMedia().map(from.images),
            from.audio,
            FromMediaEntityToMedia().map(from.videos),
            from.location,
            mapCoordinates(from.geometry),
            from.distance,
            elements
        )
    }

    override fun map(from: List<RouteEntity>): List<Route> {
        val routes = mutableListOf<Route>()
        // Routes keep the input order, and all of them share the constructor's elements.
        from.forEach {
            routes.add(map(it))
        }
        return routes
    }

    // Geometry points are stored as [longitude, latitude]
    private fun mapCoordinates(values: List<Array<Double>>): List<GeoCoordinate> {
        val coordinates = mutableListOf<GeoCoordinate>()
        values.forEach { point ->
            coordinates.add(GeoCoordinate(point[1], point[0]))
        }
        return coordinates
    }
}
