/*
 * Converts parsed room entities into domain rooms field by field and hands the nested images to
 * the media mapper. The list overload reuses the single-item map for each element.
 */
package com.seltalio.oficiosdelmar.aljibe.data.mapper

import com.seltalio.oficiosdelmar.aljibe.data.model.RoomEntity
import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.profession.data.mapper.FromMediaEntityToMedia
import com.seltalio.oficiosdelmar.room.domain.model.Room

import java.util.ArrayList

class FromRoomEntityToRoom : Mapper<RoomEntity, Room> {

    override fun map(from: RoomEntity): Room {
        return Room(
            id = from.id,
            name = from.name,
            description = from.description,
            color = from.color,
            images = FromMediaEntityToMedia().map(from = from.images)
        )
    }

    /**
     * Keeps input order and returns a new list. An empty input gives an empty list.
     */
    override fun map(from: List<RoomEntity>): List<Room> {
        val rooms = ArrayList<Room>()
        from.forEach { roomEntity ->
            rooms.add(element = map(from = roomEntity))
        }
        return rooms
    }
}
