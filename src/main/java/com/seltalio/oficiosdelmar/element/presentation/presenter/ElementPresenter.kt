/*
 * Drives the screen for a single Element by reacting to the outcome of an item load through the
 * LoadItemByIdOutput callbacks. It pushes the loaded data into the action bar, info text and image
 * carousel views. Either outcome callback hides the loading indicator that onCreate shows.
 */
package com.seltalio.oficiosdelmar.element.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoTextView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.element.domain.model.Element

class ElementPresenter(
        navigator: Navigator,
        sideMenuView: SideMenuView,
        private val actionBarView: ActionBarView,
        private val infoMessageView: InfoMessageView,
        private val loadingView: LoadingView,
        private val infoTextView: InfoTextView,
        private val imageCarouselView: ImageCarouselView) : Presenter(navigator, sideMenuView),
        LoadItemByIdOutput<Element> {

    /**
     * Shows the loader, which stays up until onItemLoaded or onErrorLoadingItem hides it.
     */
    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_left)
    }

    override fun onItemLoaded(item: Element) {
        actionBarView.showTitle(R.layout.element_title, item.name)
        infoTextView.showTitle(item.name)
        infoTextView.showDescription(item.description)
        infoTextView.setColor(R.color.turquoise)
        imageCarouselView.showImages(item.images)
        // Hidden last, so the loader covers the screen while the title, text, colour and images
        // are filled in.
        loadingView.hide()
    }

    /**
     * The error text is not displayed. A fixed system error icon and a string resource are shown
     * once the loader is removed.
     */
    override fun onErrorLoadingItem(error: String) {
        loadingView.hide()
        infoMessageView.showMessageView(android.R.drawable.stat_notify_error, R.string.error_loading)
    }
}
