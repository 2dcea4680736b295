/*
 * Supplies Google Maps with a custom info window for element markers, filling one layout with the
 * marker's title and the first image of the ElementView stored in the marker's tag.
 */
package com.seltalio.oficiosdelmar.map.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.element.presentation.model.ElementView
import com.seltalio.oficiosdelmar.util.FileManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class ElementInfoWindowAdapter(private val context: Context): GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once and reused for every marker, so each call overwrites the previous title and
     * image.
     */
    private var view: View = LayoutInflater.from(context).inflate(R.layout.element_info_window, null)

    override fun getInfoWindow(marker: Marker): View {
        view.findViewById<TextView?>(R.id.tv_text)?.let {
            it.text = marker.title
        }
        view.findViewById<ImageView?>(R.id.iv_icon)?.let {
            // Requires every marker's tag to be an ElementView with at least one image.
            val element = (marker.tag as ElementView)
            it.setImageBitmap(FileManager.loadImageFromAssets(context, element.images[0].name))
        }
        marker.setInfoWindowAnchor(0.5f, 0.55f)
        return view
    }

    /**
     * Google Maps only asks for contents when getInfoWindow returns null, which it never does
     * here.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }
}
