/*
 * Feeds a ViewPager one image page per Media item. showImages replaces the list and notifies the
 * pager. instantiateItem inflates an ImageView, loads its bitmap from assets by the item's name
 * and wires clicks to the current listener. destroyItem removes the page again. The listener
 * defaults to a no-op EmptyListener and returns to one when set to null.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.util.FileManager

class ImageCarouselAdapter(
    private val context: Context,
): PagerAdapter(){

    private var images: List<Media> = emptyList()
    private var onImageClickListener: ImageCarouselView.OnImageClick = EmptyListener()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.element_image_with_caption, container, false) as ImageView
        val image = images[position]
        // A null bitmap leaves the page empty instead of failing.
        FileManager.loadImageFromAssets(context, image.name)?.let { view.setImageBitmap(it) }
        view.setOnClickListener {
            // The property is read when the click happens, so a listener set after the page was
            // built still receives it.
            onImageClickListener.onClick(image)
        }
        container.addView(view)
        // The view itself serves as the page key, which isViewFromObject compares by equality.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as View
    }

    override fun getCount(): Int {
        return images.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun showImages(images: List<Media>) {
        this.images = images
        notifyDataSetChanged()
    }

    fun setOnImageClickListener(listener: ImageCarouselView.OnImageClick?) {
        this.onImageClickListener = listener ?: EmptyListener()
    }

}
