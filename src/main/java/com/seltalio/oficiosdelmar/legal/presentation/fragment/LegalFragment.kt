/*
 * Hosts the legal screen. On view creation it inflates the layout and builds a LegalPresenter from
 * the activity's shared action bar, side menu and loading views plus a LegalViewImp over the
 * inflated layout, then starts it through a lifecycle controller. The presenter is registered as
 * both lifecycle listener and page-load listener.
 */
package com.seltalio.oficiosdelmar.legal.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LifecycleController
import com.seltalio.oficiosdelmar.base.presentation.controller.LifecycleControllerImp
import com.seltalio.oficiosdelmar.legal.presentation.presenter.LegalPresenter
import com.seltalio.oficiosdelmar.legal.presentation.view.LegalViewImp

class LegalFragment : Fragment() {
    private lateinit var controller: LifecycleController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_legal, container, false)
        initializeViewComponents(view)
        // Must come after initializeViewComponents, which assigns the lateinit controller; called
        // earlier, it would throw UninitializedPropertyAccessException.
        controller.onCreate()
        return view
    }

    private fun initializeViewComponents(view: View) {
        // Assumes the host activity is MainActivity; any other host throws ClassCastException
        // here.
        val actionBarView = (activity as MainActivity).actionBarView
        val sideMenuView = (activity as MainActivity).sideMenuView
        val loadingView = (activity as MainActivity).loadingView
        val legalViewImp = LegalViewImp(view)
        val presenter = LegalPresenter(actionBarView, sideMenuView, loadingView, legalViewImp)
        controller = LifecycleControllerImp()
        controller.setOnLifecycleChangedListener(presenter)
        legalViewImp.setOnHtmlLoadListener(presenter)
    }
}
