/*
 * Shows a list of Media videos and reports the clicked one to an optional listener.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

import com.seltalio.oficiosdelmar.profession.domain.model.Media

interface VideoView {

    fun showVideos(videos: List<Media>)

    fun setOnVideoClickListener(listener: OnVideoClick?)

    interface OnVideoClick {
        fun onClick(video: Media)
    }
}
