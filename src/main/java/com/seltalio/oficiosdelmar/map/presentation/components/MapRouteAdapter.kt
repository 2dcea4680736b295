/*
 * Backs a RecyclerView of route cards on the map screen. showRoutes replaces the list, and
 * scrollToPosition marks one route as selected, scrolls to it and rebinds every card. The payload
 * form of onBindViewHolder expands and animates the selected card and contracts the others. It
 * then calls the plain bind, which sets image, name and colour tint and wires clicks. Tapping a
 * card notifies every registered OnRouteClick listener with that route.
 */
package com.seltalio.oficiosdelmar.map.presentation.components

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.animations.Animation
import com.seltalio.oficiosdelmar.base.presentation.animations.BaseAnimator
import com.seltalio.oficiosdelmar.base.presentation.animations.TranslationAnimation
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView
import com.seltalio.oficiosdelmar.util.FileManager

class MapRouteAdapter(private val context: Context): RecyclerView.Adapter<MapRouteAdapter.ViewHolder>() {

    private var onRouteClickListeners: MutableList<RoutesView.OnRouteClick> = mutableListOf()
    private var routes: List<RouteView> = listOf()
    private lateinit var recyclerView: RecyclerView
    /**
     * Index of the selected route; -1 means none, so no card expands until scrollToPosition finds
     * a match.
     */
    private var selectedView: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val route = routes[position]
        // Only the first image is used; a null bitmap skips the setImageBitmap call.
        FileManager.loadImageFromAssets(context, route.images[0].name)?.let {
            holder.image.setImageBitmap(it)
        }
        holder.name.text = route.name
        // SRC_ATOP tints the non-transparent pixels of the card background with the route colour.
        holder.container.background.setColorFilter(route.color, PorterDuff.Mode.SRC_ATOP)
        // A new listener is set on each bind so the click reports the route now bound at this
        // position.
        holder.itemView.setOnClickListener {
            onRouteClickListeners.forEach { click ->
                click.onClick(route)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Runs on every bind, including the full rebinds from notifyDataSetChanged, so recycled
        // holders also get their height and overlay reset.
        if (selectedView == position) {
            animate(holder.itemView)
            adjustHeight(holder.container, R.dimen.route_height_expanded)
            holder.contracted.visibility = View.GONE
        } else {
            adjustHeight(holder.container, R.dimen.route_height_contracted)
            holder.contracted.visibility = View.VISIBLE
        }
        // Content is bound after the expanded or contracted layout state is applied.
        this.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.element_map_route, null, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for scrollToPosition; calling that before the adapter is attached throws, because
        // this property is lateinit.
        this.recyclerView = recyclerView
    }

    private fun adjustHeight(view: View, id: Int) {
        val layoutParams = view.layoutParams
        // The dimension resource is converted to pixels and the fraction is truncated by toInt.
        layoutParams.height = context.resources.getDimension(id).toInt()
        layoutParams.resolveLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        // Reassigning layoutParams is what makes the view lay out again with the new height.
        view.layoutParams = layoutParams
    }

    fun showRoutes(routes: List<RouteView>) {
        this.routes = routes
        // selectedView is not reset, so the same index stays selected in the new list.
        notifyDataSetChanged()
    }

    fun addOnRouteClickListener(listener: RoutesView.OnRouteClick) {
        onRouteClickListeners.add(listener)
    }

    private fun animate(view: View) {
        // Moves the card along TRANSLATION_Y through the positions -15, 10 and 0 with an overshoot
        // interpolator and a duration of 700, so it ends back at rest.
        val animation = TranslationAnimation.Builder(view)
            .withProperty(Animation.TRANSLATION_Y)
            .withInterpolator(BaseAnimator.Interpolator.OVERSHOOT_INTERPOLATOR)
            .withPositions(-15F, 10F, 0F).withDuration(700).create()
        animation.animator.start()
    }

    fun scrollToPosition(route: RouteView) {
        // Routes are compared with equals; only the first match is selected, and with no match
        // nothing changes.
        for ((index, r) in routes.withIndex()) {
            if (r == route) {
                selectedView = index
                recyclerView.scrollToPosition(index)
                // A full rebind lets the previous selection contract while the new one expands.
                notifyDataSetChanged()
                break
            }
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.route_container)
        val contracted: View = itemView.findViewById(R.id.iv_contracted)
        val image: ImageView = itemView.findViewById(R.id.route_image)
        val name: TextView = itemView.findViewById(R.id.route_name)
    }
}
