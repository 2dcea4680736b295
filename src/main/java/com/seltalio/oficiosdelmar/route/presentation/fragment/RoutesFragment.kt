/*
 * Shows the list of routes and passes taps on them to a presenter. Each view creation builds a
 * RoutesPresenter over a RoutesViewImp and MainActivity's shared navigator, side menu, loading and
 * action bar views. It also builds a LoadItems use case over a route repository, reached through
 * an ItemController that forwards lifecycle calls to the presenter. Creation is signalled in
 * onCreateView, loading starts in onStart, and destruction is signalled in onDestroyView.
 */
package com.seltalio.oficiosdelmar.route.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.data.repository.ItemRepository
import com.seltalio.oficiosdelmar.base.domain.schedulers.AsyncUseCaseScheduler
import com.seltalio.oficiosdelmar.base.domain.usecases.LoadItems
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemController
import com.seltalio.oficiosdelmar.base.presentation.controller.ItemInputImp
import com.seltalio.oficiosdelmar.element.data.local.ElementDataSource
import com.seltalio.oficiosdelmar.route.data.local.RouteDataSource
import com.seltalio.oficiosdelmar.route.domain.model.Route
import com.seltalio.oficiosdelmar.route.presentation.presenter.RoutesPresenter
import com.seltalio.oficiosdelmar.route.presentation.views.RoutesViewImp

class RoutesFragment : Fragment() {

    /**
     * Set in initializeViewComponents, which onCreateView runs before any other use.
     */
    private lateinit var controller: ItemController<Route>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_routes, container, false)

        this.initializeViewComponents(view)

        this.controller.onCreate()

        return view

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so the list is requested again each time the
        // fragment becomes visible. onCreateView has already assigned controller by then.
        this.controller.loadItems()
    }

    override fun onDestroyView() {
        this.controller.onDestroy()
        // Called before super.onDestroyView, while the view still exists.
        super.onDestroyView()
    }

    private fun initializeViewComponents(view: View) {
        // The host must be MainActivity, or this cast and those below throw.
        val actionBarView = (activity as MainActivity).actionBarView

        val routesViewImp = RoutesViewImp(view.context, view)

        val navigator = (activity as MainActivity).navigator
        val loadingView = (activity as MainActivity).loadingView
        val sideMenuView = (activity as MainActivity).sideMenuView

        val presenter = RoutesPresenter(
            navigator,
            sideMenuView,
            loadingView,
            actionBarView,
            routesViewImp
        )

        val dataSource = RouteDataSource(view.context, ElementDataSource(view.context))
        val repository = ItemRepository(dataSource)

        val scheduler = AsyncUseCaseScheduler.getInstance()
        val useCase = LoadItems(scheduler, repository, presenter)

        // The named argument binds the use case to the loadItems parameter. RouteFragment instead
        // passes its use case positionally.
        val itemInput = ItemInputImp<Route>(loadItems = useCase)
        this.controller = ItemController(itemInput)
        this.controller.setOnLifecycleChangedListener(presenter)

        actionBarView.addOnActionBarElementClickListener(presenter)
        // Only the presenter receives route taps; this fragment handles none itself.
        routesViewImp.addOnRouteClickListener(presenter)
    }

}
