/*
 * Scales, shifts and fades ViewPager pages by their offset from the centre. Neighbouring pages
 * stay visible but smaller and dimmer, and pages more than one width away are hidden.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs
import kotlin.math.max

/**
 * Allows visualizing consecutive images and animates them as swipe left or swipe right actions
 * are performed.
 */
class ImageCarouselPageTransformer : ViewPager.PageTransformer {

    private val MIN_SCALE = 0.95F
    private val MIN_ALPHA = 0.5f

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        when {
            // Pages fully past the left edge are made invisible.
            position < -1 -> {
                page.alpha = 0F
            }
            position <= 1 -> {
                // At position 0.5 this gives max(0.95, 0.5) = 0.95. Only offsets below 0.05 scale
                // between 0.95 and 1, so side pages sit at 95%.
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val verticalMargin = pageHeight * (1 - scaleFactor) / 2
                val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
                if (position < 0) {
                    // Shifts a left page rightward by its shrink margin less a quarter of the
                    // height shrink. The other branch mirrors this for right pages.
                    page.translationX = horizontalMargin - verticalMargin / 2
                } else {
                    page.translationX = -horizontalMargin + verticalMargin / 2
                }
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                // Maps scale 0.95..1 onto alpha 0.5..1. At scale 0.95, alpha is 0.5 + 0 × 0.5 =
                // 0.5; at scale 1, it is 0.5 + 1 × 0.5 = 1.
                page.alpha = (MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)))
            }
            else -> {
                page.alpha = 0F
            }
        }
    }

}
