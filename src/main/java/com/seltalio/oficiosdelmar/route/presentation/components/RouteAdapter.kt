/*
 * Shows routes in a RecyclerView. Each row has the route's name, its first image loaded from the
 * app assets, an HTML description stripped of its header, and a color swatch tinted with the route
 * color. showRoutes replaces the whole list and redraws it. setOnRouteClickListener sets the tap
 * target, and each row reads that target when tapped.
 */
package com.seltalio.oficiosdelmar.route.presentation.components

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.seltalio.oficiosdelmar.route.presentation.boundaries.RoutesView
import com.seltalio.oficiosdelmar.route.presentation.model.RouteView
import com.seltalio.oficiosdelmar.util.FileManager

class RouteAdapter(private val context: Context) : RecyclerView.Adapter<RouteAdapter.ViewHolder>() {
    private var routes: List<RouteView> = emptyList()
    /**
     * This is never null, because setOnRouteClickListener swaps a null argument for an
     * EmptyListener.
     */
    private var onRouteClickListener: RoutesView.OnRouteClick = EmptyListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.element_route_item, null, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = routes.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val route = routes[position]

        holder.name.text = route.name
        // Uses the first image's name, so each route is expected to have at least one image.
        holder.image.setImageBitmap(FileManager.loadImageFromAssets(context, route.images[0].name))
        // The overload of Html.fromHtml that takes flags exists only from API 24 (N), so older
        // devices use the single-argument form.
        holder.description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(removeHeaderFromDescription(route.description), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(removeHeaderFromDescription(route.description))
        }
        // SRC_IN keeps the background drawable's shape and fills it with the route color.
        holder.color.background.setColorFilter(route.color, PorterDuff.Mode.SRC_IN)

        // The listener field is read at tap time, so replacing the listener affects rows that are
        // already bound.
        holder.itemView.setOnClickListener { onRouteClickListener.onClick(route) }
    }

    // Removes the text from the opening <h3> tag up to (not including) the closing tag
    private fun removeHeaderFromDescription(description: String): String {
        val startHeaderTagStart = description.indexOf("<h3>")
        val endHeaderTagStart = description.indexOf("</h3>")
        val headerContent =
                description.subSequence(startHeaderTagStart, endHeaderTagStart).toString()

        // Example: "<h3>Ruta</h3><p>Texto</p>" gives the substring "<h3>Ruta", which leaves
        // "</h3><p>Texto</p>". replace removes every occurrence of that substring, not only the
        // first.
        return description.replace(headerContent, "")
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image = itemView.findViewById<ImageView>(R.id.image)!!
        val name = itemView.findViewById<TextView>(R.id.name)!!
        val description = itemView.findViewById<TextView>(R.id.description)!!
        val color = itemView.findViewById<View>(R.id.route_color)!!
    }

    fun showRoutes(routes: List<RouteView>) {
        this.routes = routes
        notifyDataSetChanged()
    }

    fun setOnRouteClickListener(listener: RoutesView.OnRouteClick?) {
        onRouteClickListener = listener ?: EmptyListener()
    }
}
