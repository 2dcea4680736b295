/*
 * Drives the map screen: routes delivered to onItemsLoaded are mapped to RouteView, shown in the
 * route list, and the first one is selected as if it had been clicked. Selecting a route draws its
 * title and path on the map, loads its audio and scrolls the list to it. A second click on the
 * already selected route opens its detail screen, while element and list-button clicks open other
 * fragments. selectedRoute is the only state and is cleared in onStop and onDestroy. Location
 * updates run only between onResume and onPause.
 */
package com.seltalio.oficiosdelmar.map.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.ElementFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RouteFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RoutesFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MapView
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MediaView
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.mapper.FromRouteToRouteView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

class MapPresenter(
    private val navigator: Navigator,
    sideMenuView: SideMenuView,
    private val actionBarView: ActionBarView,
    private val mapView: MapView,
    private val routesView: RoutesView,
    private val mediaView: MediaView
) : Presenter(navigator, sideMenuView), RoutesView.OnRouteClick, MapView.OnMarkerClick, MapView.OnListButtonClick, LoadItemsOutput<Route> {

    /**
     * The route currently drawn on the map; null means nothing is selected, so the next route
     * click selects instead of opening detail.
     */
    private var selectedRoute: RouteView? = null

    override fun onCreate() {
        actionBarView.showLeftIcon(R.drawable.ic_menu)
        actionBarView.showTitle(R.layout.element_title, R.string.routes)
    }

    override fun onResume() {
        mapView.startLocationService()
    }

    override fun onPause() {
        mapView.stopLocationService()
    }

    override fun onStop() {
        // The map and selectedRoute are cleared together, so after returning to the screen a click
        // on the old route redraws it instead of opening its detail.
        mapView.clearMap()
        selectedRoute = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The media view is released here, so no audio call may follow destruction.
        mediaView.release()
        selectedRoute = null
    }

    override fun onClick(route: RouteView) {
        // Uses RouteView equality: a click on the selected route opens its detail, and any other
        // click makes that route the selection.
        if (route == selectedRoute) {
            openRouteDetail(route.id)
        } else {
            mapView.showTitle(route.name, route.color)
            mapView.showRoute(route)
            // With AudioMediaView, loading a different route's audio stops whatever is playing.
            mediaView.loadMedia(route.audio)
            routesView.scrollToRoutePosition(route)
            selectedRoute = route
        }
    }

    private fun openRouteDetail(id: String) {
        navigator.openFragment(RouteFragmentFactory(id))
    }

    override fun onClick(element: ElementView) {
        navigator.openFragment(ElementFragmentFactory(element.id))
    }

    override fun onListClick() {
        navigator.openFragment(RoutesFragmentFactory())
    }

    override fun onItemsLoaded(items: List<Route>) {
        // An empty result shows an empty list and selects nothing, so the map keeps its current
        // content.
        val routes = FromRouteToRouteView().map(items)

        routesView.showRoutes(routes)
        // Select the first route, if there is any
        routes.firstOrNull()?.let { onClick(it) }
    }

    override fun onErrorLoadingItems(error: String) {
    }
}
