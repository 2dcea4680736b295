/*
 * Drives the route detail screen: it receives a loaded Route as the output of an item-by-id load
 * and spreads its fields over the title, text, image carousel, distance, element list, video and
 * audio views. The loading indicator shown in onCreate stays up until onItemLoaded or
 * onErrorLoadingItem hides it. Tapping a listed element opens that element's screen, and onDestroy
 * frees the audio view and clears the action bar menu.
 */
package com.seltalio.oficiosdelmar.route.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoTextView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.ElementFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MediaView
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RouteDetailView
import com.seltalio.oficiosdelmar.route.presentation.mapper.FromElementToElementView

class RoutePresenter(
        private val navigator: Navigator,
        private val sideMenuView: SideMenuView,
        private val loadingView: LoadingView,
        private val actionBarView: ActionBarView,
        private val infoTextView: InfoTextView,
        private val imageCarouselView: ImageCarouselView,
        private val routeDetailView: RouteDetailView,
        private val audioView: MediaView,
        private val videoView: VideoView): Presenter(navigator, sideMenuView), RouteDetailView.OnElementClick,
        LoadItemByIdOutput<Route> {

    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_left)
    }

    /**
     * Releases the audio view so the media loaded in onItemLoaded is not held after the screen
     * ends.
     */
    override fun onDestroy() {
        audioView.release()
        actionBarView.clearMenu()
    }

    override fun onClick(element: ElementView) {
        // Only the element's id is passed on to the factory for the element screen.
        navigator.openFragment(ElementFragmentFactory(element.id))
    }

    override fun onItemLoaded(item: Route) {
        // The action bar title comes from the route's name here, unlike the list screen, which
        // uses a fixed string resource.
        actionBarView.showTitle(R.layout.element_title, item.name)
        infoTextView.showTitle(item.name)
        infoTextView.showDescription(item.description)
        imageCarouselView.showImages(item.images)
        routeDetailView.showDistance(item.distance)
        // Domain elements are mapped to ElementView first, so the detail view only ever deals with
        // the presentation model.
        routeDetailView.showElements(FromElementToElementView().map(item.elements))
        videoView.showVideos(item.videos)
        audioView.loadMedia(item.audio)
        // Hidden last, after every view has been filled with the route's data.
        loadingView.hide()
    }

    override fun onErrorLoadingItem(error: String) {
        // Hides the indicator so the screen does not stay in its loading state when the route
        // fails to load.
        loadingView.hide()
    }
}
