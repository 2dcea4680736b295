/*
 * Shows a tapped carousel image full screen in a ScalableView and changes the action bar's left
 * icon to a close icon while the image is open. The view closes again either when the close icon
 * is clicked or when the zoom reaches its minimum, and both paths restore the menu icon.
 */
package com.seltalio.oficiosdelmar.base.presentation.presenter

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ImageCarouselView
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ScalableView
import com.seltalio.oficiosdelmar.base.presentation.components.ScalableImageView
import com.seltalio.oficiosdelmar.profession.domain.model.Media

class ScalableViewPresenter(
    private val actionBarView: ActionBarView,
    private val scalableView: ScalableView
) :
    ActionBarView.OnActionBarElementClick,
    ImageCarouselView.OnImageClick,
    ScalableImageView.OnZoomChanged
{

    private var showingScaledImageView = false

    override fun onClick(image: Media) {
        showingScaledImageView = true
        actionBarView.showLeftIcon(R.drawable.ic_close)
        scalableView.showImage(image)
        scalableView.show()
    }

    override fun onZoomChanged(zoom: ScalableImageView.OnZoomChanged.Zoom, value: Float) {
        // Only the MIN zoom event closes the view, so other zoom levels and the value are ignored.
        if(zoom == ScalableImageView.OnZoomChanged.Zoom.MIN) {
            hideScaledImageView()
        }
    }

    override fun onClick(elementRes: Int) {
        if(elementRes == R.drawable.ic_close)
            hideScaledImageView()
    }

    // Puts the left icon back to ic_menu, which the base Presenter handles by showing the side
    // menu.
    private fun hideScaledImageView() {
        scalableView.hide()
        showingScaledImageView = false
        actionBarView.showLeftIcon(R.drawable.ic_menu)
    }

}
