/*
 * Shows a list of ElementView items in a RecyclerView, with one row per element showing its name.
 * The screen passes in the list through showElements and a tap listener through
 * setOnElementClickListener. Each bound row sends its tap to whichever listener is set at the
 * moment of the tap.
 */
package com.seltalio.oficiosdelmar.route.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RouteDetailView

class ElementAdapter(private val context: Context) : RecyclerView.Adapter<ElementAdapter.ViewHolder>() {
    private var elements: List<ElementView> = emptyList()
    /**
     * This is never null, because a missing listener is replaced by an EmptyListener, so row
     * clicks need no null check.
     */
    private var onElementClickListener: RouteDetailView.OnElementClick = EmptyListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.element_element_item, null, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = elements.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = elements[position]

        holder.name.text = element.name

        // The lambda reads the field when the row is tapped, so a listener set after binding still
        // gets taps from rows already on screen.
        holder.itemView.setOnClickListener { onElementClickListener.onClick(element) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.name)!!
    }

    fun showElements(elements: List<ElementView>) {
        this.elements = elements
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    fun setOnElementClickListener(listener: RouteDetailView.OnElementClick?) {
        onElementClickListener = listener ?: EmptyListener()
    }
}
