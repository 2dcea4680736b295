/*
 * Binds the horizontal RecyclerView with id routes to the RoutesView boundary. Showing routes,
 * click listeners and scrolling are all forwarded to one MapRouteAdapter.
 */
package com.seltalio.oficiosdelmar.map.presentation.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.map.presentation.components.MapRouteAdapter
import com.seltalio.oficiosdelmar.map.presentation.components.MarginItemDecorator
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

class MapRoutesView(private val context: Context, private val view: View) : RoutesView {
    private val routes = view.findViewById<RecyclerView>(R.id.routes)
    private val routeAdapter = MapRouteAdapter(context)

    init {
        routes.also {
            it.adapter = routeAdapter
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The small_space dimension is truncated to whole pixels and given as the decoration's
            // second argument; the other three are zero.
            it.addItemDecoration(MarginItemDecorator(0, context.resources.getDimension(R.dimen.small_space).toInt(), 0, 0))
        }
    }

    override fun showRoutes(routes: List<RouteView>) {
        routeAdapter.showRoutes(routes)
    }

    override fun addOnRouteClickListener(listener: RoutesView.OnRouteClick) {
        routeAdapter.addOnRouteClickListener(listener)
    }

    override fun scrollToRoutePosition(route: RouteView) {
        // The adapter receives the route itself rather than an index, so it finds the position to
        // scroll to.
        this.routeAdapter.scrollToPosition(route)
    }
}
