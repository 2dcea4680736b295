/*
 * Drives the presentation screen through the LoadItemByIdOutput callbacks. On creation it shows
 * the loading indicator and sets the action bar's menu icon and title. A loaded Presentation then
 * fills the text view, colours it and shows its videos, while an error shows a message instead.
 * Either path ends with the loader hidden. The side menu view is also handed to the base
 * Presenter.
 */
package com.seltalio.oficiosdelmar.presentation.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemByIdOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoTextView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.presentation.domain.model.Presentation

class PresentationPresenter constructor(private val sideMenuView: SideMenuView,
                                        private val actionBarView: ActionBarView,
                                        private val infoMessageView: InfoMessageView,
                                        private val infoTextView: InfoTextView,
                                        private val loadingView: LoadingView,
                                        private val videoView: VideoView):
    Presenter(sideMenuView = sideMenuView),
    LoadItemByIdOutput<Presentation> {

    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_menu)
        actionBarView.showTitle(R.layout.element_title, R.string.presentation)
    }

    /**
     * The loader is hidden only after the title, description, colour and videos are all applied,
     * so the screen never shows half-filled content without the indicator.
     */
    override fun onItemLoaded(item: Presentation) {
        infoTextView.showTitle(item.name)
        infoTextView.showDescription(item.description)
        infoTextView.setColor(R.color.colorPrimary)
        videoView.showVideos(item.videos)
        loadingView.hide()
    }

    /**
     * The error string passed in is not displayed; the user sees a fixed error icon and the
     * generic error_loading text.
     */
    override fun onErrorLoadingItem(error: String) {
        loadingView.hide()
        infoMessageView.showMessageView(android.R.drawable.stat_notify_error, R.string.error_loading)
    }
}
