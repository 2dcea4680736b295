/*
 * Describes one profession as read from the JSON asset. Each field is bound to its JSON key by
 * SerializedName and defaults to an empty value.
 */
package com.seltalio.oficiosdelmar.profession.data.model

import com.google.gson.annotations.SerializedName

class ProfessionEntity constructor(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("images")
    val images: List<MediaEntity> = ArrayList()) {

    companion object {
        /**
         * A shared instance built from all the defaults: empty id, name and description and no
         * images.
         */
        val EMPTY: ProfessionEntity = ProfessionEntity()
    }
}
