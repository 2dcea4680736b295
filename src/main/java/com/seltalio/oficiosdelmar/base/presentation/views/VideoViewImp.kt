package com.seltalio.oficiosdelmar.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.map.presentation.components.MarginItemDecorator
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.route.presentation.components.VideoAdapter

/**
 * This class represents the implementation (class) of the Video UI to this application.
 *
 */
class VideoViewImp(
    private val context: Context,
    private val view: View
) : VideoView {

    private val videoTitle = view.findViewById<TextView>(R.id.videos_title)
    private val videos = view.findViewById<RecyclerView>(R.id.videos)
    private val videoAdapter = VideoAdapter(context)

    init {

        // Both values are converted from dimension resources to whole pixels: normal_space for the
        // first two margins, small_space for the last.
        val recyclerVideoSpace = context.resources.getDimensionPixelSize(R.dimen.normal_space)
        val recyclerVideoSpaceV = context.resources.getDimensionPixelSize(R.dimen.small_space)

        videos?.adapter = videoAdapter
        // LinearLayoutManager with only a context lays items out vertically.
        videos?.layoutManager = LinearLayoutManager(
            context
        )
        videos?.addItemDecoration(
            MarginItemDecorator(
                recyclerVideoSpace,
                recyclerVideoSpace,
                0,
                recyclerVideoSpaceV
            )
        )
    }

    /**
     * This fun allow to add and show list of [Media]
     *
     * @param videos - List of videos to show.
     */
    override fun showVideos(videos: List<Media>) {
        // An empty list only hides the title; the adapter keeps whatever videos it already showed.
        when {
            videos.isEmpty() -> {
                videoTitle?.visibility = View.GONE
            }
            videos.isNotEmpty() -> {
                videoAdapter.showVideos(videos)
                videoTitle?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This fun allows to add [VideoView.OnVideoClick] Listener.
     *
     * @param listener - The Video Click Listener to add.
     */
    override fun setOnVideoClickListener(listener: VideoView.OnVideoClick?) {
        // A null listener is passed through to the adapter unchanged.
        videoAdapter.setOnVideoClickListener(listener)
    }
}
