/*
 * Holds the presentation fields as read from JSON. Because every parameter has a default, Kotlin
 * adds a no-argument constructor, so keys missing from the JSON keep these blank defaults.
 */
package com.seltalio.oficiosdelmar.presentation.data.model

import com.seltalio.oficiosdelmar.profession.data.model.MediaEntity
import com.google.gson.annotations.SerializedName

class PresentationEntity(@SerializedName("id") val id: String = "",
                         @SerializedName("name") val name: String = "",
                         @SerializedName("description") val description: String = "",
                         @SerializedName("videos") val videos: List<MediaEntity> = emptyList()) {
    companion object {
        val EMPTY = PresentationEntity()
    }
}
