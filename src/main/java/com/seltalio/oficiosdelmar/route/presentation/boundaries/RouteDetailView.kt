/*
 * Contract for a route detail screen: it shows a distance text and a list of elements, and reports
 * element taps to a listener.
 */
package com.seltalio.oficiosdelmar.route.presentation.boundaries

import com.seltalio.oficiosdelmar.element.presentation.model.ElementView

interface RouteDetailView {
    fun showDistance(distance: String)
    fun showElements(elements: List<ElementView>)
    fun setOnElementClickListener(listener: OnElementClick?)

    interface OnElementClick {
        fun onClick(element: ElementView)
    }
}
