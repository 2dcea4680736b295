/*
 * Turns domain Room objects into RoomView display models, copying id, name and color and taking a
 * display number from the id.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.mapper

import android.util.Log
import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView
import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.room.domain.model.Room

class FromRoomToRoomView : Mapper<Room, RoomView> {
    override fun map(from: Room): RoomView {
        return RoomView(
                from.id,
                getNumberFrom(from.id),
                from.name,
                from.color
        )
    }

    private fun getNumberFrom(id: String) : String{

        return try {
            // The number is the second piece after splitting on "0": "A05" gives ["A","5"], so
            // "5". An id with no "0" leaves one piece, so [1] throws and the result is "_".
            id.split("0")[1]
        } catch (e : Exception){
            Log.e("Mapper Error",e.localizedMessage)
            "_"
        }
    }

    override fun map(from: List<Room>): List<RoomView> {
        val rooms = mutableListOf<RoomView>()
        from.forEach {
            rooms.add( map(it))
        }
        return rooms
    }
}
