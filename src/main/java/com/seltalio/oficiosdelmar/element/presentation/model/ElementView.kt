/*
 * Holds the display-ready fields of one element for the presentation layer.
 */
package com.seltalio.oficiosdelmar.element.presentation.model

import androidx.annotation.ColorRes
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.google.android.gms.maps.model.LatLng

/**
 * Every property has a default, so ElementView() gives empty text, the primary color, coordinates
 * 0,0 and no images.
 */
data class ElementView(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    @ColorRes
    val color: Int = R.color.colorPrimary,
    val coordinates: LatLng = LatLng(0.0,0.0),
    val images: List<Media> = emptyList()
)
