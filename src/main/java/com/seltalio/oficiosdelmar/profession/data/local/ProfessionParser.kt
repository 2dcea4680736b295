/*
 * Turns JSON text whose root is an array into ProfessionEntity objects with Gson. Any failure is
 * logged and yields an empty list instead of an exception.
 */
package com.seltalio.oficiosdelmar.profession.data.local

import android.util.Log
import com.seltalio.oficiosdelmar.base.data.local.JSONParser
import com.seltalio.oficiosdelmar.profession.data.model.ProfessionEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ProfessionParser : JSONParser<String, List<ProfessionEntity>> {

    override fun parse(input: String): List<ProfessionEntity> {
        try {
            val gson = Gson()
            // asJsonArray throws if the root is not an array, which lands in the catch below.
            val jsonElement = JsonParser().parse(input)
            // The TypeToken keeps the generic element type so Gson builds ProfessionEntity items.
            val type: Type = object : TypeToken<List<ProfessionEntity>>() {}.type
            return gson.fromJson(jsonElement.asJsonArray, type)

        } catch (e: Exception) {
            Log.e("PARSE_ERROR", e.localizedMessage)
        }

        return emptyList()
    }
}
