/*
 * Gson target for one entry of the elements JSON. Every parameter has a default, so Kotlin
 * generates a no-argument constructor for Gson, and keys missing from the JSON keep those
 * defaults.
 */
package com.seltalio.oficiosdelmar.element.data.model

import com.seltalio.oficiosdelmar.profession.data.model.MediaEntity
import com.seltalio.oficiosdelmar.route.data.model.GeoCoordinateEntity
import com.google.gson.annotations.SerializedName

internal data class ElementEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("coordinates")
    val coordinates: GeoCoordinateEntity = GeoCoordinateEntity.EMPTY,
    @SerializedName("images")
    val images: List<MediaEntity> = emptyList()
) {
    companion object {
        /**
         * A shared instance with every field at its default.
         */
        val EMPTY = ElementEntity()
    }
}
