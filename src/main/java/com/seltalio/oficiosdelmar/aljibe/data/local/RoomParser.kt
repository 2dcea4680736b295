/*
 * Turns a JSON array string into RoomEntity objects, letting Gson fill each element through the
 * generic list type.
 */
package com.seltalio.oficiosdelmar.aljibe.data.local

import android.util.Log

import com.seltalio.oficiosdelmar.aljibe.data.model.RoomEntity
import com.seltalio.oficiosdelmar.base.data.local.JSONParser
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class RoomParser : JSONParser<String, List<RoomEntity>> {

    override fun parse(input: String): List<RoomEntity> = try {
        val gson = Gson()
        val parser = JsonParser()
        val root = parser.parse(input)
        // The anonymous subclass keeps the element type List<RoomEntity> available at runtime for
        // Gson.
        val list = object : TypeToken<List<RoomEntity>>() {}
        gson.fromJson(root.asJsonArray, list.type)
    } catch (e: Exception) {
        Log.e("PARSE_ERROR", e.localizedMessage)
        emptyList()
    }
}
