/*
 * Drives an image pager with a row of indicator dots and an optional colored band. showImages
 * hands the media to the adapter and rebuilds one dot per image. This object also listens to its
 * own pager, and each scroll callback repaints every dot as an outline, then fills the dot at the
 * current position. Dot drawables are built fresh from two shape resources and tinted with the
 * color resource held in colorRes.
 */
package com.seltalio.oficiosdelmar.base.presentation.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.components.ImageCarouselAdapter
import com.seltalio.oficiosdelmar.base.presentation.components.ImageCarouselPageTransformer
import com.seltalio.oficiosdelmar.profession.domain.model.Media

class ImageCarouselViewImp(private val context: Context, view: View) : ImageCarouselView, ViewPager.OnPageChangeListener {

    /**
     * Nullable because the layout may lack this view, and every use goes through a safe call.
     */
    private val upperBand: View? = view.findViewById(R.id.upper_band)
    private val imageContainer: ViewPager = view.findViewById(R.id.image_container)
    private val imageAdapter = ImageCarouselAdapter(context)
    private val dotsLayout: LinearLayout = view.findViewById(R.id.dots_layout)
    private var dots: MutableList<ImageView> = ArrayList()
    private var colorRes = R.color.colorAccent

    init {
        imageContainer.adapter = imageAdapter
        // The false argument keeps pages drawn in normal order while the transformer animates
        // them.
        imageContainer.setPageTransformer(false, ImageCarouselPageTransformer())
        imageContainer.addOnPageChangeListener(this)
    }

    //<editor-fold desc="View Events">
    override fun showImages(images: List<Media>) {
        imageAdapter.showImages(images)
        showDotsLayout(images.size)
    }

    override fun showUpperBand(color: String) {
        try {
            // Color.parseColor throws on a string it cannot read, so a value such as "#336699"
            // shows the band, while an unreadable one falls to the catch and hides it.
            upperBand?.setBackgroundColor(Color.parseColor(color))
            upperBand?.visibility = View.VISIBLE
        } catch (e: Exception) {
            upperBand?.visibility = View.GONE
        }
    }

    override fun setOnImageClickListener(listener: ImageCarouselView.OnImageClick?) {
        imageAdapter.setOnImageClickListener(listener)
    }

    private fun showDotsLayout(dotsAmount: Int) {
        // With no images nothing is drawn, and dots[0] below is never reached.
        if (dotsAmount <= 0) return
        clearDots()
        for (i in 0 until dotsAmount) {
            val imageView: ImageView = createDot()
            dotsLayout.addView(imageView)
            dots.add(imageView)
        }
        // The first dot starts filled, matching the pager's initial page.
        dots[0].background = getColoredDrawable(true, colorRes)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (dots.isNotEmpty()) {
            dots.forEach {
                it.background = getColoredDrawable(false, colorRes)
            }
            // position is the page at the left edge during a drag. With 3 dots and a swipe from
            // page 0 to page 1, the first dot stays filled until the pager settles on page 1.
            dots[position].background = getColoredDrawable(true, colorRes)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing
    }

    override fun onPageSelected(position: Int) {
        // Do nothing
    }
    //</editor-fold>

    //<editor-fold desc="Private helpers">
    private fun clearDots() {
        // Clearing the list and the layout together keeps them in step before new dots are added.
        if (dots.isNotEmpty()) {
            dots.clear()
            dotsLayout.removeAllViews()
        }
    }

    private fun createDot() : ImageView {
        val dot = ImageView(context)
        dot.background = getColoredDrawable(false, colorRes)
        dot.layoutParams = getLayoutParams()
        return dot
    }

    private fun getColoredDrawable(isSelected: Boolean, colorRes: Int): Drawable {
        return if (isSelected) {
            (ContextCompat.getDrawable(context, R.drawable.dot_background_selected) as GradientDrawable)
                .apply {
                    // Selected dots are filled with the color, and unselected ones get a 2 px
                    // outline in it.
                    setColor(ContextCompat.getColor(context, colorRes))
                }
        } else {
            (ContextCompat.getDrawable(context, R.drawable.dot_background_normal) as GradientDrawable)
                .apply {
                    setStroke(2, ContextCompat.getColor(context, colorRes))
                }
        }
    }

    private fun getLayoutParams(): LinearLayout.LayoutParams {
        // LayoutParams sizes are in pixels, so each dot is 24 by 24 pixels at any screen density,
        // spaced by the small_space margin.
        val size = 24
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = context.resources.getDimensionPixelSize(R.dimen.small_space)
            height = size
            width = size
        }
    }
    //</editor-fold>
}
