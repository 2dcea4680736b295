/*
 * Shows a list of Media images under a string-coloured upper band and reports image clicks; the
 * listener may be null.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

import com.seltalio.oficiosdelmar.profession.domain.model.Media

interface ImageCarouselView {

    fun showImages(images: List<Media>)

    fun showUpperBand(color: String)

    fun setOnImageClickListener(listener: OnImageClick?)

    interface OnImageClick {
        fun onClick(image: Media)
    }
}
