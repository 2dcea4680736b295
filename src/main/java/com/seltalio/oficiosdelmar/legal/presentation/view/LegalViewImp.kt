/*
 * Wraps a WebView as a LegalView. The page view starts transparent and hidden, and a WebViewClient
 * forwards each page-finished event to the current OnHtmlLoad listener so the presenter can reveal
 * it.
 */
package com.seltalio.oficiosdelmar.legal.presentation.view

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.seltalio.oficiosdelmar.legal.presentation.boundaries.LegalView

class LegalViewImp(view: View) : LegalView {
    private var text : WebView = view.findViewById(R.id.legal)
    /**
     * Never null: it starts as an EmptyListener, and setOnHtmlLoadListener swaps a null argument
     * for a new EmptyListener, so onPageFinished calls it without a check.
     */
    private var onHtmlLoadListener: LegalView.OnHtmlLoad = EmptyListener()

    init {
        text.setBackgroundColor(Color.TRANSPARENT)
        // Stays hidden until the presenter calls show after the page loads.
        hide()
        initializeViewListeners()
    }

    private fun initializeViewListeners() {
        val client = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                onHtmlLoadListener.onLoad()
            }
        }
        text.setWebViewClient(client)
    }

    override fun loadHtml(url: String) {
        text.loadUrl(url)
    }

    override fun hide() {
        text.visibility = View.GONE
    }

    override fun show() {
        text.visibility = View.VISIBLE
    }

    override fun setOnHtmlLoadListener(onHtmlLoadListener: LegalView.OnHtmlLoad?) {
        this.onHtmlLoadListener = if (onHtmlLoadListener == null) {
            EmptyListener()
        } else {
            onHtmlLoadListener
        }
    }
}
