/*
 * Shows a single route whose id comes in the fragment arguments, and opens its videos outside the
 * app. Each view creation builds the screen's graph by hand: view wrappers around the inflated
 * layout, a RoutePresenter fed by them and by MainActivity's shared navigator, loading, side menu
 * and action bar views, and a LoadItemById use case over a route repository, all reached through
 * an ItemController. The controller is assigned first, so that checkArguments and the lifecycle
 * calls can use it. The load is requested before controller.onCreate, and controller.onDestroy is
 * called when the view goes.
 */
package com.seltalio.oficiosdelmar.route.presentation.fragment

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
import com.seltalio.oficiosdelmar.base.presentation.presenter.ScalableViewPresenter
import com.seltalio.oficiosdelmar.base.presentation.views.ImageCarouselViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.InfoTextViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.ScalableViewImp
import com.seltalio.oficiosdelmar.base.presentation.views.VideoViewImp
import com.seltalio.oficiosdelmar.element.data.local.ElementDataSource
import com.seltalio.oficiosdelmar.map.presentation.views.AudioMediaView
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.route.data.local.RouteDataSource
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.presenter.RoutePresenter
import com.seltalio.oficiosdelmar.route.presentation.views.RouteDetailViewImp

class RouteFragment : Fragment(), VideoView.OnVideoClick {

    /**
     * Assigned only in initializeViewComponents; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ItemController<Route>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_route, container, false)

        // Must come first, because both following calls go through controller.
        this.initializeViewComponents(view)

        // With no route id in the arguments, no load is requested at all.
        this.checkArguments()

        this.controller.onCreate()

        return view

    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the fragment's view still exists.
        this.controller.onDestroy()
        super.onDestroyView()
    }

    /**
     * Rebuilt from scratch on every view creation, so only what MainActivity holds outlives the
     * view. The host must be MainActivity, or the casts throw.
     */
    private fun initializeViewComponents(view: View) {
        val actionBarView = (activity as MainActivity).actionBarView
        val infoTextView = InfoTextViewImp(view)
        val imageCarouselView = view.findViewById<View>(R.id.image_carousel)
        val imageCarouselViewImp = ImageCarouselViewImp(view.context, imageCarouselView)
        val routeDetailViewImp = RouteDetailViewImp(view.context, view)
        val videoViewImp = VideoViewImp(view.context, view)
        val scalableViewElement = view.findViewById<View>(R.id.scalable_view)
        val scalableViewImp = ScalableViewImp(view.context, scalableViewElement)
        // Not passed to RoutePresenter; it is reached only through the listener registrations
        // below.
        val scalableViewPresenter = ScalableViewPresenter(actionBarView, scalableViewImp)

        val navigator = (activity as MainActivity).navigator
        val loadingView = (activity as MainActivity).loadingView
        val sideMenuView = (activity as MainActivity).sideMenuView

        val audioMediaView = AudioMediaView(view.context, view)

        val presenter = RoutePresenter(
            navigator,
            sideMenuView,
            loadingView,
            actionBarView,
            infoTextView,
            imageCarouselViewImp,
            routeDetailViewImp,
            audioMediaView,
            videoViewImp
        )

        // The route source wraps an element source, and both use the view's context.
        val dataSource = RouteDataSource(view.context, ElementDataSource(view.context))
        val repository = ItemRepository(dataSource)

        // The only piece shared across fragments; everything else here is new per view.
        val scheduler = AsyncUseCaseScheduler.getInstance()
        val useCase = LoadItemById(scheduler, repository, presenter)

        val itemInput = ItemInputImp<Route>(useCase)
        this.controller = ItemController(itemInput)
        // Lets the controller forward its onCreate and onDestroy calls to the presenter.
        this.controller.setOnLifecycleChangedListener(presenter)

        // Action bar clicks reach both presenters. Image taps and zoom changes reach only the
        // scalable presenter, and element taps only RoutePresenter. Video taps come back to
        // onClick here.
        actionBarView.addOnActionBarElementClickListener(presenter, scalableViewPresenter)
        imageCarouselViewImp.setOnImageClickListener(scalableViewPresenter)
        routeDetailViewImp.setOnElementClickListener(presenter)
        videoViewImp.setOnVideoClickListener(this)
        scalableViewImp.addOnZoomChangedListener(scalableViewPresenter)
    }

    private fun checkArguments() {
        // Is null both when there are no arguments and when the key is absent.
        val routeId = this.arguments?.getString(ROUTE_ID)
        if (routeId != null) {
            this.controller.loadItemById(routeId)
        }
    }

    /**
     * The media name is used as the URI to open, so whichever app handles ACTION_VIEW for it takes
     * over. Any exception, such as no matching activity, is only logged, and the tap then has no
     * other effect.
     */
    override fun onClick(video: Media) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(video.name))
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("INTENT_ERROR", e.localizedMessage)
        }
    }

    companion object {
        /**
         * Key under which callers must store the route id as a String. A value of another type
         * reads back as null.
         */
        const val ROUTE_ID = "route_id"
    }

}
