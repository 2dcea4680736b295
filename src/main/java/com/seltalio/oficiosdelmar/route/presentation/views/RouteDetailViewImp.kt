/*
 * Binds the route detail layout: it shows the distance text and an element list in a vertical
 * RecyclerView whose adapter is created once and reused. Every view is looked up as nullable, so
 * if the layout lacks one of the ids, the matching calls do nothing instead of failing. Element
 * clicks are forwarded by handing the listener to the adapter.
 */
package com.seltalio.oficiosdelmar.route.presentation.views

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.map.presentation.components.MarginItemDecorator
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RouteDetailView
import com.seltalio.oficiosdelmar.route.presentation.components.ElementAdapter

class RouteDetailViewImp(private val context: Context, view: View): RouteDetailView {
    private val distance: TextView? = view.findViewById(R.id.distance)
    private val elementTitle: TextView? = view.findViewById(R.id.elements_title)

    private val elementAdapter = ElementAdapter(context)

    /**
     * The adapter, the vertical layout manager and the spacing are attached once at construction.
     * Normal spacing goes to the first two margins and small spacing to the bottom of each item.
     */
    private val elements: RecyclerView? = view.findViewById<RecyclerView>(R.id.elements)?.also {
        it.adapter = elementAdapter
        it.layoutManager = LinearLayoutManager(context)
        val normalSpace = context.resources.getDimensionPixelSize(R.dimen.normal_space)
        val smallSpace = context.resources.getDimensionPixelSize(R.dimen.small_space)
        it.addItemDecoration(MarginItemDecorator(normalSpace, normalSpace, bottom = smallSpace))
    }

    override fun showDistance(distance: String) {
        this.distance?.text = distance
    }

    override fun showElements(elements: List<ElementView>) {
        // An empty list hides the section title and passes nothing to the adapter. A non-empty
        // list fills the adapter and shows the title.
        if (elements.isEmpty()) {
            elementTitle?.visibility = View.GONE
        }else if (elements.isNotEmpty()) {
            elementAdapter.showElements(elements)
            elementTitle?.visibility = View.VISIBLE
        }
    }

    override fun setOnElementClickListener(listener: RouteDetailView.OnElementClick?) {
        // A null listener is passed through to the adapter unchanged.
        elementAdapter.setOnElementClickListener(listener)
    }
}
