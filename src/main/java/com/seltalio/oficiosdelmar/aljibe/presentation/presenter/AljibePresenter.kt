/*
 * Drives a screen that lists rooms. onCreate shows a loading indicator and sets up the action bar.
 * Loaded rooms arrive through the LoadItemsOutput callbacks, are converted to RoomView and shown,
 * and then the indicator is hidden. Tapping a room opens a fragment built from that room's id.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.aljibe.presentation.boundaries.AljibeView
import com.seltalio.oficiosdelmar.aljibe.presentation.mapper.FromRoomToRoomView
import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView
import com.seltalio.oficiosdelmar.base.domain.boundaries.LoadItemsOutput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.Navigator
import com.seltalio.oficiosdelmar.base.presentation.components.navigator.RoomFragmentFactory
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.room.domain.model.Room

class AljibePresenter(private val navigator: Navigator,
                      private val actionBarView: ActionBarView,
                      private val loadingView: LoadingView,
                      private val sideMenuView: SideMenuView,
                      private val infoMessageView: InfoMessageView,
                      private val aljibeView: AljibeView) : Presenter(navigator, sideMenuView),
    ActionBarView.OnActionBarElementClick,
    AljibeView.OnRoomClick,
    LoadItemsOutput<Room> {

    /**
     * Shows the loading indicator first so it stays up until onItemsLoaded or onErrorLoadingItems
     * hides it.
     */
    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_menu)
        actionBarView.showTitle(R.layout.element_title, R.string.aljibe)
    }

    override fun onClick(room: RoomView) {
        // Only the room id reaches the fragment factory; the rest of the RoomView is not passed
        // on.
        navigator.openFragment(RoomFragmentFactory(room.id))
    }

    override fun onItemsLoaded(items: List<Room>) {
        aljibeView.showRooms(
                FromRoomToRoomView().map(items))

        loadingView.hide()
    }

    override fun onErrorLoadingItems(error: String) {

        // Hides the indicator, then shows a generic error icon and a message taken from resources.
        loadingView.hide()
        infoMessageView.showMessageView(
                android.R.drawable.stat_notify_error, R.string.error_loading)
    }
}
