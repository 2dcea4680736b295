/*
 * Contract for a zoomable view of one Media image that can be shown and hidden and that reports
 * zoom changes to a listener.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

import com.seltalio.oficiosdelmar.base.presentation.components.ScalableImageView
import com.seltalio.oficiosdelmar.profession.domain.model.Media

interface ScalableView {

    fun showImage(image: Media)

    fun show()

    fun hide()

    fun addOnZoomChangedListener(listener: ScalableImageView.OnZoomChanged?)
}
