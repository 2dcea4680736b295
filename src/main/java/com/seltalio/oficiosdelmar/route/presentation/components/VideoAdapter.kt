/*
 * Lists Media items in a RecyclerView, with one row per video showing its caption, and reports a
 * row tap as the tapped Media. showVideos replaces the list and redraws all rows.
 * setOnVideoClickListener sets the tap target, which each row looks up when tapped rather than
 * when bound.
 */
package com.seltalio.oficiosdelmar.route.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.VideoView
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.seltalio.oficiosdelmar.profession.domain.model.Media

class VideoAdapter(private val context: Context) : RecyclerView.Adapter<VideoAdapter.ViewHolder>() {
    private var videos: List<Media> = emptyList()
    /**
     * This is never null, because setOnVideoClickListener swaps a null argument for an
     * EmptyListener.
     */
    private var onVideoClickListener: VideoView.OnVideoClick = EmptyListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.element_video_item, null, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = videos.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videos[position]

        holder.name.text = video.caption

        holder.itemView.setOnClickListener { onVideoClickListener.onClick(video) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The caption goes into the view with id video, even though the property is called name.
         */
        val name = itemView.findViewById<TextView>(R.id.video)!!
    }

    fun showVideos(videos: List<Media>) {
        this.videos = videos
        notifyDataSetChanged()
    }

    fun setOnVideoClickListener(listener: VideoView.OnVideoClick?) {
        onVideoClickListener = listener ?: EmptyListener()
    }
}
