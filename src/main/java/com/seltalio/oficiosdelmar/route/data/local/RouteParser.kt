/*
 * Turns the routes JSON text into RouteEntity objects with Gson, and the text must hold a
 * top-level array.
 */
package com.seltalio.oficiosdelmar.route.data.local

import android.util.Log

import com.seltalio.oficiosdelmar.base.data.local.JSONParser
import com.seltalio.oficiosdelmar.route.data.model.RouteEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class RouteParser : JSONParser<String, List<RouteEntity>> {

    override fun parse(input: String): List<RouteEntity> {
        return try {
            val gson = Gson()
            val element = JsonParser().parse(input)
            return gson.fromJson(
                element.asJsonArray, object : TypeToken<List<RouteEntity>>() {}.type
            )
        } catch (error: Exception) {
            // Any parse failure, including a top level that is not an array, is logged and gives
            // an empty list instead of an exception.
            Log.e("PARSE_ERROR", error.localizedMessage)
            emptyList()
        }
    }
}
