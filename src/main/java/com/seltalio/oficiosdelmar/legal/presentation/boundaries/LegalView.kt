/*
 * Contract for a view that loads a page by URL and reports completion through OnHtmlLoad.
 */
package com.seltalio.oficiosdelmar.legal.presentation.boundaries

import com.seltalio.oficiosdelmar.base.presentation.boundaries.BaseView

interface LegalView : BaseView {
    fun loadHtml(url: String)

    fun setOnHtmlLoadListener(onHtmlLoadListener: OnHtmlLoad?)

    interface OnHtmlLoad {
        fun onLoad()
    }
}
