/*
 * Contract for a routes screen: it lists routes, scrolls to one route and registers a listener for
 * route taps.
 */
package com.seltalio.oficiosdelmar.route.presentation.boundaries

import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

interface RoutesView {
    fun showRoutes(routes: List<RouteView>)
    fun scrollToRoutePosition(route: RouteView)
    fun addOnRouteClickListener(listener: OnRouteClick)

    interface OnRouteClick {
        fun onClick(route: RouteView)
    }
}
