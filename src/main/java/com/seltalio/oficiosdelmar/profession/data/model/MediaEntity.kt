/*
 * Holds one media entry from the JSON, with Gson binding its name and caption keys.
 */
package com.seltalio.oficiosdelmar.profession.data.model

import com.google.gson.annotations.SerializedName

data class MediaEntity(@SerializedName("name") val name: String,
                       @SerializedName("caption") val caption: String)
