/*
 * Plays audio files from the app's assets through a single MediaPlayer, driven by a play/pause
 * toggle button and a stop button. loadMedia only opens the asset's file descriptor. The player
 * receives it when play is pressed while not started or paused, and prepares asynchronously, with
 * onPrepared starting playback. The state field lets play act as a toggle. onCompletion and stop
 * reset the player, so the next play prepares again. release is meant to be the last call.
 */
package com.seltalio.oficiosdelmar.map.presentation.views

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.map.presentation.boundaries.MediaView

class AudioMediaView(
    private val context: Context,
    view: View
) : MediaView, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private val play = view.findViewById<ImageView>(R.id.play)
    private val stop = view.findViewById<ImageView>(R.id.stop)

    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private var descriptor: AssetFileDescriptor? = null
    private var media: String? = null
    /**
     * Becomes STARTED as soon as prepareAsync is requested, before onPrepared actually starts the
     * sound.
     */
    private var state = State.IDLE

    enum class State {
        IDLE, STARTED, PAUSED, STOPPED
    }

    init {
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)

        play?.setOnClickListener { play() }
        stop?.setOnClickListener { stop() }
    }

    override fun loadMedia(name: String) {
        // Changing to another asset stops current playback first; reloading the same name leaves
        // it playing, and the previous descriptor is closed before a new one is opened.
        if (name != media && (state == State.STARTED || state == State.PAUSED)) stop()
        media = name
        try {
            descriptor?.close()
            // For example, name "x.mp3" opens "audio/x.mp3"; on failure descriptor stays null, so
            // a later play throws in checkNotNull and only logs.
            descriptor = context.assets.openFd("audio/$name")
        } catch (e: Exception) {
            descriptor = null
            Log.e("MEDIA", "Error loading media")
        }
    }

    override fun play() {
        try {
            // STARTED pauses, PAUSED resumes, and IDLE or STOPPED load the descriptor and prepare
            // again.
            when (state) {
                State.STARTED -> {
                    pause()
                    return
                }
                State.PAUSED -> mediaPlayer.start()
                else -> setDataAndPrepare()
            }
            play?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pause_button))
            state = State.STARTED
        } catch (e: Exception) {
            Log.e("MEDIA", "Error playing media")
        }
    }

    override fun pause() {
        try {
            mediaPlayer.pause()
            play?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button))
            state = State.PAUSED
        } catch (e: Exception) {
            Log.e("MEDIA", "Error pausing media")
        }
    }

    override fun stop() {
        try {
            mediaPlayer.stop()
            mediaPlayer.reset()
            play?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button))
            state = State.STOPPED
        } catch (e: Exception) {
            Log.e("MEDIA", "Error stopping media")
        }
    }

    override fun release() {
        try {
            if (mediaPlayer.isPlaying) stop()
            mediaPlayer.release()
            descriptor?.close()
            state = State.IDLE
        } catch (e: Exception) {
            Log.e("MEDIA", "Error releasing media")
        }
    }

    private fun setDataAndPrepare() {
        // setDataSource needs an idle player, which the reset calls in stop and onCompletion
        // provide.
        checkNotNull(descriptor).let {
            mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            mediaPlayer.prepareAsync()
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer.start()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        mediaPlayer.reset()
        play?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play_button))
        state = State.IDLE
    }
}
