/*
 * Shows the presentation screen. It inflates its layout, wires a presenter and controller to views
 * owned by the hosting activity, and requests the single stored presentation. Loading goes through
 * a use case on the async scheduler, backed by a repository over the asset data source, and
 * results reach the presenter. Tapping a video opens the video's name as a URI in another app.
 */
package com.seltalio.oficiosdelmar.presentation.presentation.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.data.repository.ItemRepository
import com.seltalio.oficiosdelmar.base.domain.schedulers.AsyncUseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.usecases.LoadItemById
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemController
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemInputImp
import com.seltalio.oficiosdelmar.base.presentation.views.InfoTextViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.VideoViewImp
import com.seltalio.oficiosdelmar.presentation.data.local.PresentationDataSource
import com.seltalio.oficiosdelmar.presentation.domain.model.Presentation
import com.seltalio.oficiosdelmar.presentation.presentation.presenter.PresentationPresenter
import com.seltalio.oficiosdelmar.profession.domain.model.Media

class PresentationFragment : Fragment(), VideoView.OnVideoClick {
    private lateinit var controller: ItemController<Presentation>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_presentation, container, false).also {
            initializeViewComponents(it)
            // The controller is only assigned inside initializeViewComponents, so that call must
            // come first or reading the lateinit property throws. onCreate is called before the
            // load is requested.
            controller.onCreate()
            // The id is empty because the data source ignores it and returns the one presentation
            // in the assets.
            controller.loadItemById("")
        }
    }

    private fun initializeViewComponents(view: View) {
        // These casts require the host to be MainActivity; any other host throws
        // ClassCastException here.
        val actionBarView = (activity as MainActivity).actionBarView
        val videoView = VideoViewImp(view.context, view)
        val presenter = PresentationPresenter(
            (activity as MainActivity).sideMenuView,
            actionBarView,
            (activity as MainActivity).infoMessageView,
            InfoTextViewImp(view),
            (activity as MainActivity).loadingView,
            videoView
        )

        controller = ItemController(
            ItemInputImp(
                LoadItemById(
                    AsyncUseCaseScheduler.getInstance(),
                    ItemRepository(PresentationDataSource(view.context)),
                    presenter
                )
            )
        )

        // The presenter receives the controller's lifecycle changes and the action bar clicks,
        // while this fragment handles video taps.
        controller.setOnLifecycleChangedListener(presenter)
        actionBarView.addOnActionBarElementClickListener(presenter)
        videoView.setOnVideoClickListener(this)
    }

    override fun onClick(video: Media) {
        try {
            // ACTION_VIEW lets the system choose an app for the link. A failure, such as no app
            // being able to open it, is logged instead of crashing the screen.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(video.name)))
        }
        catch (e: Exception) {
            Log.e("INTENT_ERROR", e.localizedMessage)
        }
    }
}
