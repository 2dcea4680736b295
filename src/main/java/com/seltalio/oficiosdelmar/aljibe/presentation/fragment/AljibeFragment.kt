/*
 * Builds the aljibe screen's presentation chain by hand when its view is created, and asks for the
 * item list each time the fragment starts. It takes the shared navigator and views from the host
 * activity and passes them to a presenter. It also links the data source, repository, LoadItems
 * use case and input to a controller. The presenter gets lifecycle callbacks from the controller,
 * clicks from the action bar and room clicks from the aljibe view, and LoadItems reports its
 * results to it.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.aljibe.data.local.RoomDataSource
import com.seltalio.oficiosdelmar.aljibe.presentation.presenter.AljibePresenter
import com.seltalio.oficiosdelmar.aljibe.presentation.views.AljibeViewImp
import com.seltalio.oficiosdelmar.base.data.repository.ItemRepository
import com.seltalio.oficiosdelmar.base.domain.UseCaseInput
import com.seltalio.oficiosdelmar.base.domain.schedulers.AsyncUseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.usecases.LoadItems
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ItemInput
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemController
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemInputImp
import com.seltalio.oficiosdelmar.room.domain.model.Room

class AljibeFragment : Fragment() {

    /**
     * This is set only in initializeViewComponents, so using it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller : ItemController<Room>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_aljibe, container, false)
        // This must run before controller.onCreate() because it is the step that assigns
        // controller.
        initializeViewComponents(view)
        controller.onCreate()

        return view
    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, returning to the fragment reloads the items, not only
        // on the first creation.
        controller.loadItems()
    }

    private fun initializeViewComponents(view: View) {

        // The casts here and below assume the host is MainActivity, and any other host throws
        // ClassCastException.
        val actionBarView = (activity as MainActivity).actionBarView

        val aljibeView = AljibeViewImp(view.context, view)

        val navigator = (activity as MainActivity).navigator
        val loadingView = (activity as MainActivity).loadingView
        val sideMenuView = (activity as MainActivity).sideMenuView
        val infoMessageView = (activity as MainActivity).infoMessageView

        val presenter = AljibePresenter(navigator,actionBarView,loadingView, sideMenuView,infoMessageView,
                aljibeView)

        val dataSource = RoomDataSource(view.context)
        val repository = ItemRepository(dataSource)
        // The presenter is given as the use case's output, so the loaded items go back to it.
        val useCase : UseCaseInput<Unit> = LoadItems(AsyncUseCaseScheduler.getInstance(),repository,presenter)
        val input : ItemInput<Room> = ItemInputImp(loadItems = useCase)

        controller = ItemController(input)
        // This makes the presenter receive the controller's lifecycle events, such as the onCreate
        // call made during onCreateView.
        controller.setOnLifecycleChangedListener(presenter)

        // register presenter
        actionBarView.addOnActionBarElementClickListener(presenter)
        aljibeView.setOnRoomClickViewListener(presenter)
    }
}
