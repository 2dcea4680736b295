/*
 * Turns JSON text whose root is an array into a list of ElementEntity through Gson.
 */
package com.seltalio.oficiosdelmar.element.data.local

import android.util.Log
import com.seltalio.oficiosdelmar.base.data.local.JSONParser
import com.seltalio.oficiosdelmar.element.data.model.ElementEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

internal class ElementParser : JSONParser<String, List<ElementEntity>> {

    override fun parse(input: String) =
        try {
            val gson = Gson()
            val element = JsonParser().parse(input)
            // The TypeToken keeps the generic list type that erasure would drop, so Gson builds
            // ElementEntity items.
            val type = object : TypeToken<List<ElementEntity>>() {}.type
            gson.fromJson<List<ElementEntity>>(element.asJsonArray, type)
        } catch (e: Exception) {
            Log.e("PARSE_ERROR", e.localizedMessage)
            emptyList()
        }
}
