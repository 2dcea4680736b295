/*
 * Turns a JSON string into a presentation entity. The input is read as a JSON object, and Gson
 * binds its fields by their serialized names.
 */
package com.seltalio.oficiosdelmar.presentation.data.mapper

import android.util.Log

import com.seltalio.oficiosdelmar.base.data.local.JSONParser
import com.seltalio.oficiosdelmar.presentation.data.model.PresentationEntity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class PresentationParser : JSONParser<String, PresentationEntity> {
    override fun parse(input: String): PresentationEntity {
        return try {
            JsonParser()
                .parse(input)
                .asJsonObject
                .let { Gson().fromJson(it, object : TypeToken<PresentationEntity>() {}.type) }
        }
        catch (e: Exception){
            // Malformed JSON or a root that is not an object is logged and gives the blank entity,
            // which later maps to a presentation with empty fields.
            Log.e("PARSE_ERROR", e.localizedMessage)
            PresentationEntity.EMPTY
        }
    }
}
