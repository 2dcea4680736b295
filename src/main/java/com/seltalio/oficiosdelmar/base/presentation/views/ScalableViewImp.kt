package com.seltalio.oficiosdelmar.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.TextView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ScalableView
import com.seltalio.oficiosdelmar.base.presentation.components.ScalableImageView
import com.seltalio.oficiosdelmar.profession.domain.model.Media
import com.seltalio.oficiosdelmar.util.FileManager

/**
 * This class represents the implementation (class) of the Scalable UI to this application.
 *
 */
class ScalableViewImp(
    private val context: Context,
    private val view: View
) : ScalableView {

    /**
     * Either lookup is null when the layout lacks the id, which is why every use below goes
     * through a safe call.
     */
    private val image = view.findViewById<ScalableImageView>(R.id.scalable_image)
    private val caption = view.findViewById<TextView>(R.id.image_caption)

    /**
     * This fun allow to load and show the given [Media].
     *
     * @param image - The image object to show.
     */
    override fun showImage(image: Media) {

        // When the asset cannot be loaded, no bitmap is set and the previously shown image stays
        // on screen.
        val bitmap = FileManager.loadImageFromAssets(context, image.name)
        if (bitmap != null){
            this.image?.setImageBitmap(bitmap)
        }

        // An empty caption hides the caption view entirely instead of leaving a blank line.
        if(image.caption.isNotEmpty()){
            caption?.text = image.caption
            caption?.visibility = View.VISIBLE
        } else {
            caption?.visibility = View.GONE
        }
    }

    /**
     * This fun allows Show the Scalable View of this View.
     *
     */
    override fun show() {
        view.visibility = View.VISIBLE
    }

    /**
     * This fun allows Hide the Scalable View of this View.
     *
     */
    override fun hide() {
        view.visibility = View.GONE
        // The image is reset on every hide, before any later showImage call.
        image?.reset()
    }

    /**
     * This fun allows add [ScalableImageView.OnZoomChanged] Listener in this View.
     *
     * @param listener - The listener to add.
     */
    override fun addOnZoomChangedListener(listener: ScalableImageView.OnZoomChanged?) {
        image?.addOnZoomChangedListener(listener)
    }
}
