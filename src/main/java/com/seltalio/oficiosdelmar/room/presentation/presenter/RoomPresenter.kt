/*
 * Drives the room detail screen: onCreate shows a loading indicator and a menu icon, then the
 * screen waits for an item load to report back through the LoadItemByIdOutput callbacks. A loaded
 * Room is spread across the action bar, the info text and the image carousel, and its color is
 * reused for both the text and the carousel band. A failure shows an error message instead. Either
 * callback hides the loading indicator, so onCreate is expected to run before either of them.
 */
package com.seltalio.oficiosdelmar.room.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoTextView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.room.domain.model.Room

class RoomPresenter(
    sideMenuView: SideMenuView,
    private val actionBarView: ActionBarView,
    private val infoMessageView: InfoMessageView,
    private val loadingView: LoadingView,
    private val infoTextView: InfoTextView,
    private val imageCarouselView: ImageCarouselView
) : Presenter(sideMenuView = sideMenuView), LoadItemByIdOutput<Room> {

    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_menu)
    }

    override fun onItemLoaded(item: Room) {
        actionBarView.showTitle(R.layout.element_title, item.name)
        infoTextView.showTitle(item.name)
        infoTextView.showDescription(item.description)
        infoTextView.setColor(item.color)
        imageCarouselView.showImages(item.images)
        imageCarouselView.showUpperBand(item.color)
        // The indicator is hidden last, after every view has been given the room's data.
        loadingView.hide()
    }

    override fun onErrorLoadingItem(error: String) {
        loadingView.hide()
        infoMessageView.showMessageView(
            android.R.drawable.stat_notify_error,
            R.string.error_loading
        )
    }
}
