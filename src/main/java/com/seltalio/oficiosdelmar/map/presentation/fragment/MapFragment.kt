/*
 * Hosts the map screen and wires its parts together. When the view is created it builds the map,
 * route-list, media and presenter objects. It then puts a LoadItems use case over a route
 * repository behind an ItemController and asks for coarse location. Each later lifecycle callback
 * is passed to that controller. MapPresenter receives the use case output and the lifecycle
 * changes, as well as action bar, route list, marker and list-button clicks. The permission result
 * decides whether the map starts its location service or hides the user-location button.
 */
package com.seltalio.oficiosdelmar.map.presentation.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.data.repository.ItemRepository
import com.seltalio.oficiosdelmar.base.domain.schedulers.AsyncUseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.usecases.LoadItems
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemController
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemInputImp
import com.seltalio.oficiosdelmar.base.presentation.fragment.BaseFragment
import com.seltalio.oficiosdelmar.element.data.local.ElementDataSource
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MapView
import com.seltalio.oficiosdelmar.map.presentation.presenter.MapPresenter
import com.seltalio.oficiosdelmar.map.presentation.views.AudioMediaView
import com.seltalio.oficiosdelmar.map.presentation.views.MapRoutesView
import com.seltalio.oficiosdelmar.map.presentation.views.MapViewImp
import com.seltalio.oficiosdelmar.route.data.local.RouteDataSource
import com.seltalio.oficiosdelmar.route.domain.model.Route

class MapFragment : BaseFragment() {

    private lateinit var mapView: MapView
    private lateinit var controller: ItemController<Route>
    /**
     * Taken from MainActivity; the ?. calls skip the dialog while it is null.
     */
    private var infoMessageView: InfoMessageView? = null

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult to recognise the coarse location
         * answer.
         */
        const val ACCESS_COARSE_LOCATION_REQUEST = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        initializeViewComponents(view)
        // initializeViewComponents must run first, because it assigns the lateinit controller used
        // here.
        controller.onCreate()
        checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, ACCESS_COARSE_LOCATION_REQUEST)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Loading on every start refreshes the routes each time the fragment becomes visible
        // again.
        controller.loadItems()
    }

    override fun onResume() {
        super.onResume()
        controller.onResume()
    }

    override fun onPause() {
        // On the way down the controller is notified before the superclass call; on the way up it
        // is notified after.
        controller.onPause()
        super.onPause()
    }

    override fun onStop() {
        controller.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Tied to destruction of the view rather than the fragment, matching the view objects
        // built in onCreateView.
        controller.onDestroy()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            ACCESS_COARSE_LOCATION_REQUEST -> {
                // The explanation dialog appears only when the request is denied and the system
                // reports that a rationale should be shown.
                if (!isPermissionGranted(grantResults) &&
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    infoMessageView?.showInfoDialog(
                        R.string.permission_denied_title,
                        R.string.access_coarse_location_permission_denied
                    )
                }
                // The two checks are complements: on denial the location button is hidden, and on
                // a grant the location service starts.
                if (!isPermissionGranted(grantResults)) {
                    mapView.hideUserLocationButton()
                }
                if (isPermissionGranted(grantResults)) {
                    mapView.startLocationService()
                }
            }
        }
    }

    private fun initializeViewComponents(view: View) {
        // Every cast here requires the host activity to be MainActivity.
        val actionBarView = (activity as MainActivity).actionBarView
        val context = view.context
        val mapRouteView = MapRoutesView(context, view)
        mapView = MapViewImp(context, this, view)
        infoMessageView = (activity as MainActivity).infoMessageView
        val mediaView = AudioMediaView(context, view)
        val mapPresenter = MapPresenter(
            (activity as MainActivity).navigator,
            (activity as MainActivity).sideMenuView,
            actionBarView,
            mapView,
            mapRouteView,
            mediaView
        )
        // ItemController wraps ItemInputImp, which wraps LoadItems. LoadItems runs on
        // AsyncUseCaseScheduler.getInstance() and reads from an ItemRepository backed by a
        // RouteDataSource built over an ElementDataSource, and it delivers its output to
        // mapPresenter.
        controller = ItemController(
            ItemInputImp(
                loadItems = LoadItems(
                    useCaseScheduler = AsyncUseCaseScheduler.getInstance(),
                    gateway = ItemRepository(
                        localItemDataSource = RouteDataSource(
                            context,
                            ElementDataSource(context)
                        )
                    ),
                    output = mapPresenter
                )
            )
        )
        // mapPresenter is registered as lifecycle, action bar, route, marker and list-button
        // listener only once everything is constructed.
        controller.setOnLifecycleChangedListener(mapPresenter)
        actionBarView.addOnActionBarElementClickListener(mapPresenter)
        mapRouteView.addOnRouteClickListener(mapPresenter)
        mapView.setOnMarkerClickListener(mapPresenter)
        mapView.setOnListButtonClickListener(mapPresenter)
    }
}
