/*
 * Gson model of a latitude and longitude pair; a missing field keeps its default of 0.0.
 */
package com.seltalio.oficiosdelmar.route.data.model

import com.google.gson.annotations.SerializedName

data class GeoCoordinateEntity(
    @SerializedName("latitude")
    val latitude: Double = 0.0,
    @SerializedName("longitude")
    val longitude: Double = 0.0
) {
    companion object {
        /**
         * The all-default instance, at 0.0 and 0.0.
         */
        val EMPTY = GeoCoordinateEntity()
    }
}
