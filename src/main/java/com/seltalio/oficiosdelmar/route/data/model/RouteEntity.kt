/*
 * Holds one route exactly as Gson reads it from the routes JSON, with each property bound to its
 * key through SerializedName.
 */
package com.seltalio.oficiosdelmar.route.data.model

import com.seltalio.oficiosdelmar.profession.data.model.MediaEntity
import com.google.gson.annotations.SerializedName

data class RouteEntity(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("images")
    val images: List<MediaEntity> = emptyList(),
    @SerializedName("audio")
    val audio: String = "",
    @SerializedName("videos")
    val videos: List<MediaEntity> = emptyList(),
    @SerializedName("location")
    val location: String = "",
    @SerializedName("geometry")
    val geometry: List<Array<Double>> = emptyList(),
    @SerializedName("distance")
    val distance: String = "",
    @SerializedName("elementos")
    val elements: List<String> = emptyList()
) {
    companion object {
        /**
         * Every field is at its default, so all strings and lists are empty.
         */
        val EMPTY = RouteEntity()
    }
}
