/*
 * Binds the route list layout: a RecyclerView with a vertical layout manager and one reused
 * RouteAdapter shows the RouteView items, and click listeners are handed straight to the adapter.
 */
package com.seltalio.oficiosdelmar.route.presentation.views

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.map.presentation.components.MarginItemDecorator
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.components.RouteAdapter
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

class RoutesViewImp(private val context: Context, view: View): RoutesView {
    private val routeAdapter = RouteAdapter(context)

    /**
     * Unlike the lookups in the detail view, this one is not null-checked, so the layout must
     * contain R.id.routes or construction fails.
     */
    private val routes: RecyclerView = view.findViewById<RecyclerView>(R.id.routes).also {
        it.adapter = routeAdapter
        it.layoutManager = LinearLayoutManager(context)
        // getDimension returns a float and toInt truncates it, so a 7.5 px dimension gives each
        // item 7 px of bottom spacing.
        val verticalSpace = context.resources.getDimension(R.dimen.small_space).toInt()
        it.addItemDecoration(MarginItemDecorator(bottom = verticalSpace))
    }

    override fun showRoutes(routes: List<RouteView>) {
        routeAdapter.showRoutes(routes)
    }

    override fun addOnRouteClickListener(listener: RoutesView.OnRouteClick) {
        routeAdapter.setOnRouteClickListener(listener)
    }

    override fun scrollToRoutePosition(route: RouteView) {
    }
}
