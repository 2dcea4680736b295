/*
 * Applies a room's color string to the upper band view found in the given layout.
 */
package com.seltalio.oficiosdelmar.room.presentation.views

import android.graphics.Color
import android.view.View

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.room.presentation.boundaries.RoomDetailView

class RoomDetailViewImp(view: View) : RoomDetailView {

    private val upperBand = view.findViewById<View>(R.id.upper_band)

    override fun setColor(color: String) {
        try {
            // Nothing happens if the layout lacks the band view, since the lookup then yields
            // null.
            upperBand?.setBackgroundColor(Color.parseColor(color))
        } catch (e: Exception) {
            // Invalid color strings are ignored
        }
    }
}
