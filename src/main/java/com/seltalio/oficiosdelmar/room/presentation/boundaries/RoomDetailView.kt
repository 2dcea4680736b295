/*
 * View boundary that receives a room color as a string.
 */
package com.seltalio.oficiosdelmar.room.presentation.boundaries

interface RoomDetailView {

    fun setColor(color: String)
}
