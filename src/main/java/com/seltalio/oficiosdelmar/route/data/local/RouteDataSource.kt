/*
 * Builds routes from a bundled JSON asset and resolves each route's element keys through another
 * data source. The result is kept in a cache that all instances share. loadItemById reads that
 * cache once it is filled and otherwise loads everything first.
 */
package com.seltalio.oficiosdelmar.route.data.local

import android.content.Context

import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.base.data.local.CachedDataSourceImp
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.route.data.mapper.FromRouteEntityToRoute
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.util.FileManager

class RouteDataSource(
    private val context: Context,
    private val elementDataSource: ItemDataSource<Element>
) : ItemDataSource<Route> {

    companion object {
        private val cachedDataSource = CachedDataSourceImp<Route>()
    }

    override fun loadItems(): List<Route>? {
        return try {
            val jsonFile = FileManager.loadFileFromAssets(context, "data/itinerarios.json")
            val routeEntities = RouteParser().parse(jsonFile)
            val routes = mutableListOf<Route>()
            var elements = mutableListOf<Element>()
            for (routeEntity in routeEntities) {
                routeEntity.elements.forEach { elementKey ->
                    elementDataSource.loadItemById(elementKey)?.let {
                        elements.add(it)
                    }
                }
                routes.add(FromRouteEntityToRoute(elements).map(routeEntity))
                // A new list is started for each route, so elements from one route do not carry
                // over into the next.
                elements = mutableListOf()
            }
            // If parsing fails, the parser returns an empty list, and that empty list is cached
            // too and then served on later lookups.
            cachedDataSource.cacheData(routes)
            return routes
        } catch (e: Exception) {
            null
        }
    }

    override fun loadItemById(itemId: String): Route? {
        val routes =
            if (cachedDataSource.areDataCached()) cachedDataSource.loadCachedData() else loadItems()
        routes?.forEach {
            if (itemId == it.id) return it
        }
        // An unknown id, or a load that failed with null, yields Route.EMPTY rather than null.
        return Route.EMPTY
    }
}
