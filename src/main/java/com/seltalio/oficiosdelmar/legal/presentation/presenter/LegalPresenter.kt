/*
 * Runs the legal screen. onCreate shows the loader, the menu icon and the title, then starts
 * loading the bundled privacy policy page. onLoad fires when the page finishes, and it reveals the
 * page and removes the loader.
 */
package com.seltalio.oficiosdelmar.legal.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.SideMenuView
import com.seltalio.oficiosdelmar.base.presentation.presenter.Presenter
import com.seltalio.oficiosdelmar.legal.presentation.boundaries.LegalView

class LegalPresenter(
        private val actionBarView: ActionBarView,
        private val sideMenuView: SideMenuView,
        private val loadingView: LoadingView,
        private val legalView: LegalView) : Presenter(sideMenuView = sideMenuView), LegalView.OnHtmlLoad {

    override fun onCreate() {
        loadingView.show()
        actionBarView.showLeftIcon(R.drawable.ic_menu)
        actionBarView.showTitle(R.layout.element_title, R.string.legal)
        legalView.loadHtml("file:///android_asset/policy/privacy_policy_es.html")
    }

    override fun onLoad() {
        legalView.show()
        loadingView.hide()
    }
}
