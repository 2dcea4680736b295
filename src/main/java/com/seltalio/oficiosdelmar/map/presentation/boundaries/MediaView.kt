/*
 * Playback contract for a media item loaded by name.
 */
package com.seltalio.oficiosdelmar.map.presentation.boundaries

interface MediaView {
    fun loadMedia(name: String)
    fun play()
    fun pause()
    fun stop()
    fun release()
}
