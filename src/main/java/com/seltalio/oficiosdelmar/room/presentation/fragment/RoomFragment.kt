/*
 * Builds the room detail screen. It inflates the layout and wires views, presenters, a local data
 * source, a repository and a load use case into an ItemController. It then loads the room whose id
 * came in the fragment arguments, reusing the activity's shared action bar, message, menu and
 * loading views.
 */
package com.seltalio.oficiosdelmar.room.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.aljibe.data.local.RoomDataSource
import com.seltalio.oficiosdelmar.base.data.repository.ItemRepository
import com.seltalio.oficiosdelmar.base.domain.schedulers.AsyncUseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.usecases.LoadItemById
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemController
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemInputImp
import com.seltalio.oficiosdelmar.base.presentation.presenter.ScalableViewPresenter
import com.seltalio.oficiosdelmar.base.presentation.views.ImageCarouselViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.InfoTextViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.ScalableViewImp
import com.seltalio.oficiosdelmar.room.domain.model.Room
import com.seltalio.oficiosdelmar.room.presentation.presenter.RoomPresenter

class RoomFragment : Fragment() {

    companion object {
        const val ROOM_ID = "room_id"
    }

    /**
     * Set only in initializeViewComponents; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ItemController<Room>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_aljibe_room, container, false)
        // This must run before controller.onCreate and checkArguments, because both use the
        // lateinit controller that it assigns.
        initializeViewComponents(view)
        controller.onCreate()
        checkArguments()
        return view
    }

    private fun initializeViewComponents(view: View) {
        // The cast throws ClassCastException if any activity other than MainActivity hosts the
        // fragment.
        val actionBarView = (activity as MainActivity).actionBarView

        val infoTextView = InfoTextViewImp(view)
        val imageCarouselView = ImageCarouselViewImp(view.context, view.findViewById(R.id.image_carousel))
        val scalableView =
            ScalableViewImp(view.context, view.findViewById(R.id.scalable_view))
        val scalableViewPresenter = ScalableViewPresenter(actionBarView, scalableView)
        val infoMessageView = (activity as MainActivity).infoMessageView
        val sideMenuView = (activity as MainActivity).sideMenuView
        val loadingView = (activity as MainActivity).loadingView
        val roomPresenter = RoomPresenter(
            sideMenuView, actionBarView, infoMessageView, loadingView, infoTextView, imageCarouselView
        )

        val dataSource = RoomDataSource(view.context)
        val repository = ItemRepository(dataSource)
        // roomPresenter is passed both as the use case's third argument and, below, as the
        // controller's lifecycle listener.
        val loadRoom =
            LoadItemById(AsyncUseCaseScheduler.getInstance(), repository, roomPresenter)
        controller =
            ItemController(ItemInputImp(loadRoom))
        controller.setOnLifecycleChangedListener(roomPresenter)

        // Action bar clicks go to both presenters. Image taps and zoom changes both reach
        // scalableViewPresenter, which links the carousel to the zoomable view.
        actionBarView.addOnActionBarElementClickListener(roomPresenter, scalableViewPresenter)
        imageCarouselView.setOnImageClickListener(scalableViewPresenter)
        scalableView.addOnZoomChangedListener(scalableViewPresenter)
    }

    private fun checkArguments() {
        // Without arguments or a room_id value nothing is loaded, so the screen keeps only what
        // onCreate set up.
        arguments?.getString(ROOM_ID)?.let { controller.loadItemById(it) }
    }
}
