/*
 * Contract for a room list screen: it shows rooms and reports taps through a listener.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.boundaries

import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView

interface AljibeView {
    fun setOnRoomClickViewListener(listener: OnRoomClick?)
    fun showRooms(rooms: List<RoomView>)
    interface OnRoomClick {
        fun onClick(room: RoomView)
    }
}
