package com.seltalio.oficiosdelmar.base.presentation.views

import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.animations.Animation
import com.seltalio.oficiosdelmar.base.presentation.animations.BaseAnimator
import com.seltalio.oficiosdelmar.base.presentation.animations.ColorAnimation
import com.seltalio.oficiosdelmar.base.presentation.animations.TextSwitchAnimation
import com.seltalio.oficiosdelmar.base.presentation.boundaries.LoadingView

/**
 * This class represents the implementation (class) of the Progress UI to this application.
 *
 * It implements the most important features of our Progress:
 * 1) show & hide Progress
 * 2) progress color animation
 * 3) It changes the progress information in an animated way
 *
 */
class LoadingViewImp(context: Context, root: ViewGroup) :
    LoadingView {

    private lateinit var root: ViewGroup
    /**
     * Set only in startAnimation, so hide() must follow a show(); until then reading this property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var animatorSet: AnimatorSet
    private lateinit var progressColorAnimation: Animation
    private lateinit var textSwitchAnimation: Animation

    init {
        initializeViewComponents(context, root)
    }

    /**
     * This fun allows to initialize all Components of this View.
     *
     * @param context
     * @param root
     */
    private fun initializeViewComponents(
        context: Context,
        root: ViewGroup) {

        this.root = root

        val progressBar = root.findViewById<ProgressBar>(R.id.pb_loading)
        val textLoading = root.findViewById<TextView>(R.id.tv_loading)

        // Cycles the progress bar through the three colors every 600 ms and restarts endlessly, so
        // it runs until hide() ends it.
        progressColorAnimation = ColorAnimation.Builder(context, progressBar)
            .withProperty(Animation.PROGRESS_BAR_COLOR).withDuration(600).withRepeatCount(BaseAnimator.INFINITE).withRepeatMode(BaseAnimator.Mode.RESTART)
            .withColors(R.color.colorPrimary, R.color.colorPrimaryLight, R.color.colorPrimaryExtraLight)
            .create()

        // Steps the loading text through the four strings and also repeats without end; only
        // endAnimation stops it.
        textSwitchAnimation = TextSwitchAnimation.Builder(textLoading)
            .withProperty(Animation.TEXT).withRepeatCount(BaseAnimator.INFINITE).withRepeatMode(BaseAnimator.Mode.RESTART)
            .withTexts(
                R.string.loading0,
                R.string.loading1,
                R.string.loading2,
                R.string.loading3
            )
            .create()
    }

    /**
     * This fun allows Show the Progress View of this View.
     *
     */
    override fun show(){
        root.visibility = View.VISIBLE
        this.startAnimation()
    }

    /**
     * This fun allows Hide the Progress View of this View.
     *
     */
    override fun hide() {
        // The view is hidden first and the animations are ended right after, so both run only
        // while the view is visible.
        root.visibility = View.GONE
        this.endAnimation()
    }

    /**
     * This fun allows start all Animation of this View.
     *
     */
    private fun startAnimation() {

        // A new set is built on every show() from the same two animators, so both start together
        // each time the view appears.
        this.animatorSet = AnimatorSet()
        animatorSet.playTogether(
            progressColorAnimation.animator,
            textSwitchAnimation.animator
        )
        animatorSet.start()
    }

    /**
     * This fun allows terminate the current Animation of this View.
     *
     */
    private fun endAnimation() {
        // Needed because both animators repeat infinitely and would keep running while the view is
        // gone.
        this.animatorSet.end()
    }
}
