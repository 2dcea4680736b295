/*
 * Shows a drawable that the user can pinch to zoom, double-tap to toggle between 1x and 4x, and
 * drag to pan, with glow effects when a drag hits the image's edge. Every touch goes first to the
 * pinch detector, then to the tap detector, and falls through to the manual move/up handling
 * unless a double tap consumed it. The zoom factor and the pan offset posX/posY are the shared
 * state: touch handling changes them and posts a redraw, and onDraw applies them as a canvas scale
 * about the view centre followed by a translation. Zoom listeners hear about each pinch step and
 * about the snap applied when the finger lifts.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.OverScroller

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Custom scalable image view
 * The image can be scaled and moved by "touch" interaction
 * The scaling factor is limited by a minimum and maximum scale values
 * The moving coordinates are limited by screen size
 */
class ScalableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private lateinit var detector: GestureDetector
    private lateinit var scaleDetector: ScaleGestureDetector
    private lateinit var scroller: OverScroller
    private lateinit var edgeEffectLeft: EdgeEffect
    private lateinit var edgeEffectRight: EdgeEffect
    private lateinit var edgeEffectTop: EdgeEffect
    private lateinit var edgeEffectBottom: EdgeEffect

    /**
     * Each flag lets its edge glow be pulled once per gesture; releaseEdgeEffects clears them on
     * the next ACTION_DOWN.
     */
    private var edgeEffectLeftActive: Boolean = false
    private var edgeEffectRightActive: Boolean = false
    private var edgeEffectTopActive: Boolean = false
    private var edgeEffectBottomActive: Boolean = false

    /**
     * Last position of the active pointer, the origin for the next move delta.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Pan offset in on-screen pixels, clamped to plus or minus the thresholds; onDraw divides it
     * by factor because the translation is applied after the scale.
     */
    private var posX = 0f
    private var posY = 0f

    /**
     * Read once from the display at construction, so panning is locked against the whole screen
     * rather than the view's own size.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Drawable size fitted inside the view at 1x, recomputed on every move.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Set by reset() and consumed by the next onDraw.
     */
    private var resetPosition = false

    /**
     * Largest absolute pan offset per axis at the current factor.
     */
    private var thresholdX = 0f
    private var thresholdY = 0f

    private val onZoomChangedListeners = mutableListOf<OnZoomChanged>()

    private var activePointerId = INVALID_POINTER_ID
    /**
     * Zoom scale, clamped to 0.3–4 while pinching and snapped when the finger lifts; also used as
     * the view's alpha.
     */
    private var factor = 1.0f
    private var isEdgeEffectEnable = true

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning false lets onTouchEvent fall through to manageTouchEvent, whose true result
        // claims the gesture. On ACTION_DOWN the only pointer is at index 0.
        override fun onDown(event: MotionEvent): Boolean {
            releaseEdgeEffects()
            val (x, y) = getTouchCoordinates(event, event.actionIndex)
            saveLastTouchPosition(x, y)
            activePointerId = event.getPointerId(0)
            return false
        }

        // A tap at 2.5x jumps to 4x and keeps the pan offset; a tap at 4x returns to 1x and
        // centres the image. Returning true stops manageTouchEvent from seeing that event.
        override fun onDoubleTap(event: MotionEvent): Boolean {
            if (factor >= 4f) {
                posX = 0f
                posY = 0f
                factor = 1f
            } else {
                factor = 4f
            }
            ViewCompat.postInvalidateOnAnimation(this@ScalableImageView)
            return true
        }
    }

    init {
        // Must stay below the gestureListener property, because Kotlin initialises members in
        // declaration order and the detector needs that listener to be set.
        initializeViewComponents(context)
    }

    private fun initializeViewComponents(context: Context) {
        detector = GestureDetector(context, gestureListener)
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        scroller = OverScroller(context)
        edgeEffectLeft = EdgeEffect(context)
        edgeEffectBottom = EdgeEffect(context)
        edgeEffectTop = EdgeEffect(context)
        edgeEffectRight = EdgeEffect(context)
        getScreenDimensions(context)
    }

    private fun getScreenDimensions(context: Context) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The pinch detector sees every event and its result is ignored, so pinching and panning
        // can happen in the same gesture.
        scaleDetector.onTouchEvent(event)
        return detector.onTouchEvent(event) || manageTouchEvent(event)
    }

    /**
     * When the active pointer goes up, the remaining pointer becomes the active one
     * Pointer is released when last pointer action is released
     * Entering touch coordinates, drawable size and constrain in movement are calculated
     * in order to move the drawable
     */
    private fun manageTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Sizes and bounds are recomputed on every move because a pinch may have changed
                // factor since the last one.
                calculateDrawableSize()
                calculateBoundaries()

                val (x, y) = getTouchCoordinates(event, event.findPointerIndex(activePointerId))

                calculateDistanceMoved(x, y)
                constrainDrawableToBoundaries()
                showEdgeEffect(x, y)
                // Saved only after showEdgeEffect, which compares the new point with the previous
                // one to get the drag direction.
                saveLastTouchPosition(x, y)
                ViewCompat.postInvalidateOnAnimation(this)
            }
            MotionEvent.ACTION_UP -> {
                activePointerId = INVALID_POINTER_ID
                // Factor below 0.6 (say 0.45) snaps to 1 and reports MIN; 0.6 up to 1 snaps to 1
                // and reports SCALING; 4 or more reports MAX. Between 1 and 4 the factor is kept
                // and no listener is called.
                when {
                    factor < 0.6f -> {
                        factor = 1f
                        notifyListeners(OnZoomChanged.Zoom.MIN)
                    }
                    factor < 1f -> {
                        factor = 1f
                        notifyListeners(OnZoomChanged.Zoom.SCALING)
                    }
                    factor >= 4f -> {
                        factor = 4f
                        notifyListeners(OnZoomChanged.Zoom.MAX)
                    }
                }
                ViewCompat.postInvalidateOnAnimation(this)
            }
            // A cancel clears the pointer but leaves the factor unsnapped.
            MotionEvent.ACTION_CANCEL -> activePointerId = INVALID_POINTER_ID
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)

                if (pointerId == activePointerId) {
                    // When the tracked finger lifts, the other of the first two pointers takes
                    // over, and its position is saved so the pan does not jump.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0

                    val (x, y) = getTouchCoordinates(event, newPointerIndex)
                    saveLastTouchPosition(x, y)

                    activePointerId = event.getPointerId(newPointerIndex)
                }
            }
        }
        return true
    }

    /**
     * Bitmap size depends on its intrinsic height and width
     */
    private fun calculateDrawableSize() {
        imageWidth = measuredWidth
        imageHeight = measuredHeight

        // Fit-centre sizing, which expects a drawable with positive intrinsic sizes. For a
        // 1000x1500 view and a 2000x1000 drawable, 1.5 is greater than 0.5, so height becomes
        // 1000*1000/2000 = 500 and width stays 1000. Integer division truncates.
        if (imageHeight.toFloat() / drawable.intrinsicHeight <= imageWidth.toFloat() / drawable.intrinsicWidth) {
            imageWidth = imageHeight * drawable.intrinsicWidth / drawable.intrinsicHeight
            return
        }
        imageHeight = imageWidth * drawable.intrinsicHeight / drawable.intrinsicWidth
    }

    /**
     * Threshold is calculated by factoring half the image views's height and width
     * It is required for constrained moving.
     */
    private fun calculateBoundaries() {
        // The threshold is how far the scaled image overhangs the view on each side. A view 1000
        // wide with imageWidth 800 at factor 2 gives |500 - 800| = 300.
        thresholdX = abs((width / 2).toFloat() - factor * imageWidth / 2f)
        thresholdY = abs((height / 2).toFloat() - factor * imageHeight / 2f)
    }

    private fun getTouchCoordinates(event: MotionEvent, index: Int): Pair<Float, Float> {
        val x = event.getX(index)
        val y = event.getY(index)

        return Pair(x, y)
    }

    private fun calculateDistanceMoved(x: Float, y: Float) {
        val dx = x - lastTouchX
        val dy = y - lastTouchY

        posX += dx
        posY += dy
    }

    private fun constrainDrawableToBoundaries() {
        // Clamping comes first. After that, any axis on which the scaled image fits the screen is
        // held at 0, so at 1x an 800-pixel-wide image cannot slide on a wider screen.
        if (posX >= thresholdX) {
            posX = thresholdX
        }
        if (posX <= -thresholdX) {
            posX = -thresholdX
        }
        if (posY >= thresholdY) {
            posY = thresholdY
        }
        if (posY <= -thresholdY) {
            posY = -thresholdY
        }

        if (imageWidth * factor <= screenWidth) {
            posX = 0f
        }
        if (imageHeight * factor <= screenHeight) {
            posY = 0f
        }
    }

    private fun showEdgeEffect(x: Float, y: Float) {
        if (!isEdgeEffectEnable) return
        // An edge is pulled only when the offset is pinned at that bound and not zero, the finger
        // is still moving outward (rightward for the left edge), and that edge has not been pulled
        // yet in this gesture.
        val edgeLeft = posX == thresholdX && lastTouchX < x && posX != 0f && !edgeEffectLeftActive
        val edgeRight =
            posX == -thresholdX && lastTouchX > x && posX != 0f && !edgeEffectRightActive
        val edgeTop = posY == thresholdY && lastTouchY < y && posY != 0f && !edgeEffectTopActive
        val edgeBottom =
            posY == -thresholdY && lastTouchY > y && posY != 0f && !edgeEffectBottomActive

        if (edgeLeft) {
            edgeEffectLeft.onPull(5f)
            edgeEffectLeftActive = true
        }
        if (edgeRight) {
            edgeEffectRight.onPull(5f)
            edgeEffectRightActive = true
        }
        if (edgeTop) {
            edgeEffectTop.onPull(5f)
            edgeEffectTopActive = true
        }
        if (edgeBottom) {
            edgeEffectBottom.onPull(5f)
            edgeEffectBottomActive = true
        }
    }

    private fun saveLastTouchPosition(x: Float, y: Float) {
        lastTouchX = x
        lastTouchY = y
    }

    /**
     * When a zoom action is detected scaling factor is set from the center of the view
     * When the image is scaled the drawable is translated according to the coordinates detected
     * When the image is reseted to default scale panning coordinates are reseted too
     */
    override fun onDraw(canvas: Canvas) {
        // The save/restore pair keeps the scale and translation in place while drawEdgeEffects
        // runs, so the glows follow the zoomed image.
        canvas.save()
        if (resetPosition) {
            resetScale(canvas)
        } else {
            updateScale(canvas)
            updatePosition(canvas)
            updateAlpha()
        }

        super.onDraw(canvas)

        drawEdgeEffects(canvas)

        canvas.restore()
    }

    private fun resetScale(canvas: Canvas) {
        // Runs right after reset() has set factor to 1, so the scale changes nothing here; this
        // step only clears the pan offset.
        canvas.scale(factor, factor, posX * (-1), posY * (-1))

        posX = 0f
        posY = 0f
        resetPosition = false
    }

    private fun updatePosition(canvas: Canvas) {
        canvas.translate(posX / factor, posY / factor)
    }

    private fun updateScale(canvas: Canvas) {
        canvas.scale(factor, factor, (width / 2).toFloat(), (height / 2).toFloat())
    }

    private fun updateAlpha() {
        // Fades the view while it is pinched below 1x; for example, factor 0.5 draws at half
        // opacity.
        alpha = factor
    }

    private fun drawEdgeEffects(canvas: Canvas) {
        if (!isEdgeEffectEnable) return
        val centerX = width / 2
        val centerY = height / 2

        // Edges of the image at 1x. They land on the zoomed edges because the canvas still holds
        // the scale and translation.
        val xLeft = (centerX - imageWidth / 2).toFloat()
        val xRight = (centerX + imageWidth / 2).toFloat()
        val yLeft = (centerY - imageHeight / 2).toFloat()
        val yRight = (centerY + imageHeight / 2).toFloat()

        // Set when any effect's draw reports it is still animating, so another frame is requested.
        var invalidate = false

        if (!edgeEffectLeft.isFinished) {
            val saved = canvas.save()
            canvas.translate(xLeft, yRight)
            // An edge effect draws along its top edge starting at (0,0). Moving to the bottom-left
            // corner and turning -90° runs it up the left side.
            canvas.rotate(-90f, 0f, 0f)
            edgeEffectLeft.setSize(imageHeight, 75)
            if (edgeEffectLeft.draw(canvas)) invalidate = true
            canvas.restoreToCount(saved)
        }

        if (!edgeEffectRight.isFinished) {
            val saved = canvas.save()
            canvas.translate(xRight, yLeft)
            canvas.rotate(90f, 0f, 0f)
            edgeEffectRight.setSize(imageHeight, 75)
            if (edgeEffectRight.draw(canvas)) invalidate = true
            canvas.restoreToCount(saved)
        }

        if (!edgeEffectTop.isFinished) {
            val saved = canvas.save()
            canvas.translate(xLeft, yLeft)
            edgeEffectTop.setSize(imageWidth, 75)
            if (edgeEffectTop.draw(canvas)) invalidate = true
            canvas.restoreToCount(saved)
        }

        if (!edgeEffectBottom.isFinished) {
            val saved = canvas.save()
            canvas.translate(xLeft * 2 - xRight, yRight)
            // The 180° turn about (imageWidth, 0), together with the origin shifted by one image
            // width, maps the effect's span onto xLeft..xRight. It also points the glow upward
            // from the bottom edge.
            canvas.rotate(180f, imageWidth.toFloat(), 0f)
            edgeEffectBottom.setSize(imageWidth, 75)
            if (edgeEffectBottom.draw(canvas)) invalidate = true
            canvas.restoreToCount(saved)
        }

        if (invalidate) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Resetting the drawable scaling and position parameters
     */
    fun reset() {
        // Because resetPosition is set, the next onDraw clears the pan instead of applying it.
        // Listeners are not notified.
        resetPosition = true
        factor = 1f
        alpha = 1f
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun enableEdgeEffect(enabled: Boolean) {
        // When disabled, drags pull no new glows and none are drawn. The active flags stay as they
        // are.
        this.isEdgeEffectEnable = enabled
    }

    private fun releaseEdgeEffects() {
        // Called on each ACTION_DOWN: lets the previous gesture's glows fade and re-arms all four
        // edges.
        edgeEffectBottomActive = false
        edgeEffectRightActive = false
        edgeEffectTopActive = false
        edgeEffectLeftActive = false

        edgeEffectLeft.onRelease()
        edgeEffectTop.onRelease()
        edgeEffectRight.onRelease()
        edgeEffectBottom.onRelease()
    }

    fun addOnZoomChangedListener(listener: OnZoomChanged?) {
        // Null is ignored. The same listener added twice is called twice.
        listener?.let { onZoomChangedListeners.add(listener) }
    }

    private fun notifyListeners(zoom: OnZoomChanged.Zoom) {

        onZoomChangedListeners.forEach {
            // Reports factor as it stands at this moment, which after a release is the snapped
            // value.
            it.onZoomChanged(zoom, this@ScalableImageView.factor)
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The step ratio is multiplied in and the result clamped: 3.5 * 1.2 = 4.2 becomes 4,
            // and 0.35 * 0.8 = 0.28 becomes 0.3. SCALING is reported on every step.
            factor *= detector.scaleFactor

            factor = max(0.3f, min(factor, 4.0f))

            matrix.setScale(factor, factor)

            notifyListeners(OnZoomChanged.Zoom.SCALING)

            ViewCompat.postInvalidateOnAnimation(this@ScalableImageView)
            return true
        }
    }

    fun canScrollHorizontally(): Boolean {
        Log.d("OnScroll", "posX: $posX thresholdX: $thresholdX")
        // False when the pan is pinned at either horizontal bound. When the threshold is 0 and
        // posX is 0, it also returns false.
        return posX != thresholdX && posX != -thresholdX
    }

    interface OnZoomChanged {
        /**
         * MIN and MAX are reported only on release snaps; SCALING is reported on pinch steps and
         * on snaps up from 0.6–1.
         */
        enum class Zoom { MIN, SCALING, MAX }
        fun onZoomChanged(zoom: Zoom, value: Float)
    }

    companion object {
        /**
         * Marks that no pointer is being tracked between gestures.
         */
        const val INVALID_POINTER_ID = -1
    }
}
