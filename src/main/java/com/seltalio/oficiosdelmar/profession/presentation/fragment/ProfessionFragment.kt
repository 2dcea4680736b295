/*
 * Builds a profession detail screen by wiring the host activity's views and this layout's views
 * into presenters, a controller and a load use case. onCreateView inflates the layout, assembles
 * that graph, then requests the profession whose id comes in the fragment arguments, and only
 * afterwards calls controller.onCreate. ProfessionPresenter is passed to LoadItemById along with
 * the repository. ScalableViewPresenter receives carousel image clicks, zoom changes and action
 * bar clicks.
 */
package com.seltalio.oficiosdelmar.profession.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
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
import com.seltalio.oficiosdelmar.profession.data.local.ProfessionDataSource
import com.seltalio.oficiosdelmar.profession.domain.model.Profession
import com.seltalio.oficiosdelmar.profession.presentation.presenter.ProfessionPresenter

class ProfessionFragment : Fragment() {

    /**
     * Assigned only in initializeViewComponents, so any access before onCreateView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ItemController<Profession>

    companion object {

        // Argument key for the profession id; it is read with getInt, so callers must store an Int
        // under it.
        const val PROFESSION_ID = "profession_id"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profession, container, false)
        initializeViewComponents(view)
        // Must run after initializeViewComponents because it uses controller; the load request
        // therefore goes out before controller.onCreate.
        checkArguments()
        controller.onCreate()
        return view
    }

    private fun initializeViewComponents(view: View) {
        // Casts the host to MainActivity; hosting this fragment in any other activity throws
        // ClassCastException here.
        val actionBarView = (activity as MainActivity).actionBarView
        val infoTextView = InfoTextViewImp(view)
        val imageCarousel = ImageCarouselViewImp(view.context, view.findViewById(R.id.image_carousel))
        val scalableContainer = ScalableViewImp(view.context, view.findViewById(R.id.scalable_view))
        val scalableViewPresenter = ScalableViewPresenter(actionBarView, scalableContainer)
        val professionPresenter = ProfessionPresenter((activity as MainActivity).sideMenuView,
                actionBarView, (activity as MainActivity).infoMessageView,
                (activity as MainActivity).loadingView, infoTextView, imageCarousel)
        val loadProfession =
                ItemInputImp<Profession>(LoadItemById(AsyncUseCaseScheduler.getInstance(), ItemRepository(ProfessionDataSource(view.context)), professionPresenter))
        controller = ItemController(loadProfession)
        // The same ProfessionPresenter serves as the lifecycle listener, an action bar listener
        // and the use case's third argument.
        controller.setOnLifecycleChangedListener(professionPresenter)
        actionBarView.addOnActionBarElementClickListener(professionPresenter,
                scalableViewPresenter)
        imageCarousel.setOnImageClickListener(scalableViewPresenter)
        scalableContainer.addOnZoomChangedListener(scalableViewPresenter)
    }

    private fun checkArguments() {
        // With null arguments nothing is loaded; if arguments exist but lack the key, getInt
        // returns 0 and id 0 is requested.
        arguments?.getInt(PROFESSION_ID)?.let { controller.loadItemById(it) }
    }

}
