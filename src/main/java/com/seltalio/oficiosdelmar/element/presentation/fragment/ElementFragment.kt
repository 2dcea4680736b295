/*
 * Builds the element detail screen. It inflates the layout, then wires the hosting MainActivity's
 * shared views and this layout's views into presenters, a load-by-id use case and an
 * ItemController, and finally starts the controller. elementPresenter receives the use case's
 * results and the controller's lifecycle callbacks, while scalableViewPresenter handles carousel
 * image clicks, zoom changes and action bar clicks. initializeViewComponents must run before
 * checkArguments and controller.onCreate, because both use the controller it assigns.
 */
package com.seltalio.oficiosdelmar.element.presentation.fragment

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
import com.seltalio.oficiosdelmar.element.data.local.ElementDataSource
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.element.presentation.presenter.ElementPresenter

class ElementFragment: Fragment() {

    companion object {
        /**
         * Argument-bundle key whose String value checkArguments reads as the id of the element to
         * load.
         */
        const val ELEMENT_ID = "element_id"
    }

    /**
     * Assigned only in initializeViewComponents; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ItemController<Element>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profession, container, false)

        // The controller must exist before the argument check asks it to load an item.
        initializeViewComponents(view)
        checkArguments()
        controller.onCreate()

        return view
    }

    private fun initializeViewComponents(view: View) {
        // Assumes the host activity is MainActivity; any other host makes these casts throw
        // ClassCastException.
        val actionBarView = (activity as MainActivity).actionBarView
        val infoTextViewImp = InfoTextViewImp(view)
        val imageCarouselViewImp = ImageCarouselViewImp(view.context, view.findViewById(R.id.image_carousel))
        val scalableViewImp = ScalableViewImp(view.context, view.findViewById(R.id.scalable_view))
        val scalableViewPresenter = ScalableViewPresenter(actionBarView, scalableViewImp)

        val elementPresenter = ElementPresenter(
            navigator = (activity as MainActivity).navigator,
            sideMenuView = (activity as MainActivity).sideMenuView,
            actionBarView = actionBarView,
            infoMessageView = (activity as MainActivity).infoMessageView,
            loadingView = (activity as MainActivity).loadingView,
            infoTextView = infoTextViewImp,
            imageCarouselView = imageCarouselViewImp
        )

        val itemRepository = ItemRepository(ElementDataSource(view.context))
        // elementPresenter is handed to the use case so that results loaded through the singleton
        // scheduler reach it.
        val loadItemById = LoadItemById(
            AsyncUseCaseScheduler.getInstance(),
            itemRepository,
            elementPresenter
        )
        val itemInput = ItemInputImp<Element>(loadItemById)

        controller = ItemController(itemInput)
        controller.setOnLifecycleChangedListener(elementPresenter)

        // Each action bar click is delivered to both presenters.
        actionBarView.addOnActionBarElementClickListener(elementPresenter, scalableViewPresenter)
        imageCarouselViewImp.setOnImageClickListener(scalableViewPresenter)
        scalableViewImp.addOnZoomChangedListener(scalableViewPresenter)
    }

    private fun checkArguments() {
        // With no arguments or no id, no load is requested, but controller.onCreate still runs.
        arguments?.getString(ELEMENT_ID)?.let {
            controller.loadItemById(it)
        }
    }

}
