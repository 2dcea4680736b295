/*
 * Loads the rooms from a bundled JSON asset, parses them into entities, maps them to domain rooms
 * and stores the result in a cache that all instances share through the companion object. Lookups
 * by id use that cache when it reports data and otherwise run a full load first.
 */
package com.seltalio.oficiosdelmar.aljibe.data.local

import android.content.Context

import com.seltalio.oficiosdelmar.aljibe.data.mapper.FromRoomEntityToRoom
import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.base.data.local.CachedDataSourceImp
import com.seltalio.oficiosdelmar.room.domain.model.Room
import com.seltalio.oficiosdelmar.util.FileManager

class RoomDataSource(private val context: Context) : ItemDataSource<Room> {

    companion object {
        private val cachedDataSource = CachedDataSourceImp<Room>()
    }

    override fun loadItems(): List<Room>? = try {
        val jsonString = FileManager.loadFileFromAssets(
            context = context,
            filePath = "data/salas.json"
        )
        val entityRooms = RoomParser().parse(input = jsonString)
        val rooms = FromRoomEntityToRoom().map(from = entityRooms)
        cachedDataSource.cacheData(data = rooms)
        rooms
    } catch (e: Exception) {
        // Any exception while reading, mapping or caching gives null and caches nothing. Parse
        // errors never reach here, because RoomParser turns them into an empty list, which is then
        // cached.
        null
    }

    override fun loadItemById(itemId: String): Room? {
        val rooms = if (cachedDataSource.areDataCached()) {
            cachedDataSource.loadCachedData()
        } else {
            loadItems()
        }
        rooms?.forEach { room ->
            if (itemId == room.id) {
                return room
            }
        }
        // Both an unknown id and a failed load end here, so callers get Room.EMPTY rather than
        // null.
        return Room.EMPTY
    }
}
