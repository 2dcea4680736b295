/*
 * Gson model for one room record. Every field has a default, so a JSON object that lacks a key
 * keeps that field's default value.
 */
package com.seltalio.oficiosdelmar.aljibe.data.model

import com.seltalio.oficiosdelmar.base.data.model.Item
import com.seltalio.oficiosdelmar.profession.data.model.MediaEntity
import com.google.gson.annotations.SerializedName

data class RoomEntity(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("color") val color: String = "",
    @SerializedName("images") val images: List<MediaEntity> = emptyList()
) : Item {

    /**
     * The generic Item identifier is the room id.
     */
    override val identifier: String
        get() = id

    companion object {
        /**
         * All fields are defaults: empty strings and no images.
         */
        val EMPTY = RoomEntity()
    }
}
