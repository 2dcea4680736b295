/*
 * Drives the route list screen. onCreate shows the loading indicator and sets up the action bar
 * with a back icon, a fixed Routes title and the open_map menu. The routes then arrive through
 * onItemsLoaded as the output of a load and are mapped from Route to RouteView before the list
 * view gets them. The indicator is hidden on success or on error. Tapping a route opens that
 * route's detail screen by id, and onDestroy removes the menu that onCreate added.
 */
package com.seltalio.oficiosdelmar.route.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RouteFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.mapper.FromRouteToRouteView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView

class RoutesPresenter(
        private val navigator: Navigator,
        private val sideMenuView: SideMenuView,
        private val loadingView: LoadingView,
        private val actionBarView: ActionBarView,
        private val routesView: RoutesView): Presenter(navigator, sideMenuView), RoutesView.OnRouteClick,
        LoadItemsOutput<Route> {

    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_left)
        actionBarView.showTitle(R.layout.element_title, R.string.routes)
        actionBarView.showMenu(R.menu.open_map)
    }

    override fun onDestroy() {
        actionBarView.clearMenu()
    }

    override fun onClick(route: RouteView) {
        navigator.openFragment(RouteFragmentFactory(route.id))
    }

    override fun onItemsLoaded(items: List<Route>) {
        // The list is filled before the indicator is hidden, so the routes are already in place
        // when loading ends.
        routesView.showRoutes(FromRouteToRouteView().map(items))
        loadingView.hide()
    }

    override fun onErrorLoadingItems(error: String) {
        // Hiding the indicator here keeps a failed load from leaving the screen stuck in loading.
        loadingView.hide()
    }
}
