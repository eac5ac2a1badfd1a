/*
 * An image view that lets the user pinch-zoom, drag, fling and double-tap the displayed image. The
 * drawn transform has two parts: baseMatrix fits the drawable centered into the padded content
 * area and is rebuilt on layout changes or new images, while supportMatrix holds the user's zoom
 * and pan on top of it. Every gesture edits supportMatrix and then calls checkAndDisplayMatrix,
 * which snaps the image back against the view edges, records which edges it touches, and pushes
 * the combined matrix to imageMatrix. Scrolling uses those edge flags to decide whether the parent
 * may take over the touch stream. On finger-up, a scale outside 1..3 animates back into range.
 */
package com.tencent.wltsdk.base.widget.photoview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Scratch output of getDrawMatrix, overwritten on every call, so any caller holding the
     * returned reference sees later changes.
     */
    private val drawMatrix = Matrix()
    /**
     * Fit-center mapping from drawable bounds to content bounds; with an identity supportMatrix
     * the image appears at scale 1.
     */
    private val baseMatrix = Matrix()
    /**
     * User zoom and pan, applied after baseMatrix in view coordinates; reset() returns it to
     * identity.
     */
    private val supportMatrix = Matrix()

    /**
     * Shared scratch rectangle returned by getDisplayRect; each call overwrites it.
     */
    private val displayRect = RectF()
    private val matrixValues = FloatArray(9)

    private var scaleAnimator: ValueAnimator? = null
    private var flingRunnable: FlingRunnable? = null

    /**
     * Written by checkAndDisplayMatrix and read by onScroll; BOTH means the image is smaller than
     * the view on that axis and is centered.
     */
    private var verticalEdge = VerticalEdge.BOTH
    private var horizontalEdge = HorizontalEdge.BOTH

    /**
     * When false, onTouchEvent returns false for every event, so no gesture reaches the detectors.
     */
    var isZoomEnabled = true

    /** top and bottom */
    enum class VerticalEdge {
        NONE, TOP, BOTTOM, BOTH
    }

    /** left and right */
    enum class HorizontalEdge {
        NONE, LEFT, RIGHT, BOTH
    }

    private val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = detector.scaleFactor

            if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                return false
            }

            // While a double-tap or spring-back animation runs, pinches are ignored so two writers
            // don't fight over supportMatrix.
            if (scaleAnimator != null && scaleAnimator!!.isRunning) {
                return false
            }
            // Think about the restriction of extreme scale value.
            if (getScale() < DEFAULT_MAX_SCALE || scaleFactor < 1) {
                // Zooming in is only allowed below the max, but one step can overshoot: at scale
                // 2.9 a factor of 1.2 gives 3.48. Zooming out is never blocked here, so scale can
                // drop below 1. ACTION_UP later animates either case back into range.
                supportMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                checkAndDisplayMatrix()
            }
            return true
        }
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // The distances are previous minus current position, so negating them moves the image
            // with the finger.
            supportMatrix.postTranslate(-distanceX, -distanceY)
            checkAndDisplayMatrix()
            // Determine the edge.
            if ((horizontalEdge == HorizontalEdge.LEFT ||
                        horizontalEdge == HorizontalEdge.RIGHT) && abs(distanceX) >= 1 ||
                (verticalEdge == VerticalEdge.TOP ||
                        verticalEdge == VerticalEdge.BOTTOM) && abs(distanceY) >= 1
            ) {
                // The parent may intercept only when the image rests against exactly one edge on
                // an axis and the move along that axis is at least 1 px, e.g. a swipe from a
                // left-aligned image can go to an enclosing pager. Otherwise the parent stays
                // blocked.
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Passes the padded content size; FlingRunnable computes its scroll range from the
            // display rect at construction time.
            flingRunnable = FlingRunnable(
                width - paddingLeft - paddingRight,
                height - paddingTop - paddingBottom,
                velocityX.toInt(), velocityY.toInt()
            )
            postOnAnimation(flingRunnable)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val scale = getScale()
            // The 0.1 tolerance treats near-mid scales as zoomed. At 1.7 (above 1.65) or at 3, a
            // double-tap returns to 1; at 1.0 it zooms to 1.75.
            val targetScale =
                if (scale > DEFAULT_MID_SCALE - 0.1)
                    DEFAULT_MIN_SCALE
                else
                    DEFAULT_MID_SCALE
            runScaleAnimator(scale, targetScale)
            return true
        }
    }

    private val scaleGestureDetector = ScaleGestureDetector(context, scaleGestureListener)

    private val gestureDetector = GestureDetector(context, gestureListener)

    init {
        // MATRIX scale type is required so the imageMatrix set in checkAndDisplayMatrix is
        // actually used for drawing.
        scaleType = ImageView.ScaleType.MATRIX

        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Rebuilds the fit only when the bounds change. This also clears the user's zoom
                // through resetMatrix.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    updateBaseMatrix()
                }
            }
        })
    }

    companion object {

        const val DEFAULT_MIN_SCALE = 1f

        const val DEFAULT_MID_SCALE = 1.75f

        const val DEFAULT_MAX_SCALE = 3f

        /**
         * scale duration
         */
        const val DEFAULT_ZOOM_DURATION = 200L
    }

    /**
     * Applies its correction as a post-translate on supportMatrix. For example, with a view height
     * of 1000, an image 600 tall with its top at 300 gets deltaY = 200 − 300 = −100, which centers
     * it. An image 1500 tall with its top at 50 gets deltaY = −50 and is marked TOP.
     */
    private fun checkAndDisplayMatrix() {
        // Get the current bounds of the displayed image
        val displayRect = getDisplayRect(getDrawMatrix()) ?: return

        val height = displayRect.height()
        val width = displayRect.width()
        val viewHeight = this.height - paddingTop - paddingBottom
        val viewWidth = this.width - paddingLeft - paddingRight
        var deltaX = 0F
        var deltaY = 0F

        if (height < viewHeight) { // The image is shorter than the view
            deltaY = (viewHeight - height) / 2 - displayRect.top  // Move the image to vertical center
            verticalEdge = VerticalEdge.BOTH
        } else if (displayRect.top > 0) { // The upper boundary of the image is within the upper boundary of the view
            deltaY = -displayRect.top // Move the image to the top
            verticalEdge = VerticalEdge.TOP
        } else if (displayRect.bottom < viewHeight) {
            deltaY = viewHeight - displayRect.bottom
            verticalEdge = VerticalEdge.BOTTOM
        } else {
            verticalEdge = VerticalEdge.NONE
        }

        if (width < viewWidth) {
            deltaX = (viewWidth - width) / 2 - displayRect.left
            horizontalEdge = HorizontalEdge.BOTH
        } else if (displayRect.left > 0) {
            deltaX = -displayRect.left
            horizontalEdge = HorizontalEdge.LEFT
        } else if (displayRect.right < viewWidth) {
            deltaX = viewWidth - displayRect.right
            horizontalEdge = HorizontalEdge.RIGHT
        } else {
            horizontalEdge = HorizontalEdge.NONE
        }

        supportMatrix.postTranslate(deltaX, deltaY)
        // imageMatrix is used for displaying matrix values of image
        imageMatrix = getDrawMatrix()
    }

    /**
     * Maps the drawable's intrinsic bounds through the given matrix to find where the image lands
     * in view coordinates, or returns null when there is no drawable.
     */
    private fun getDisplayRect(matrix: Matrix): RectF? {
        drawable?.let {
            displayRect.set(
                0F, 0F,
                it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()
            )
            matrix.mapRect(displayRect)
            return displayRect
        }
        return null
    }

    /**
     * postConcat makes supportMatrix act after baseMatrix, in view coordinates, which is why
     * gesture focus points and pixel distances can be applied to it directly.
     */
    private fun getDrawMatrix(): Matrix {
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(supportMatrix)
        return drawMatrix
    }

    /**
     * Reads only supportMatrix, so 1 means fit-center size regardless of bitmap size. The root of
     * scaleX² + skewY² gives the axis scale; a pure 2× zoom yields 2.
     */
    private fun getScale(): Float {
        supportMatrix.getValues(matrixValues)
        return sqrt(
            matrixValues[Matrix.MSCALE_X].pow(2) +
                    matrixValues[Matrix.MSKEW_Y].pow(2)
        )
    }

    private fun resetMatrix() {
        supportMatrix.reset()
        checkAndDisplayMatrix()
    }

    private fun runScaleAnimator(from: Float, to: Float) {
        // A new request is dropped while an animation is still running.
        if (scaleAnimator?.isRunning == true) return
        scaleAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = DEFAULT_ZOOM_DURATION
            repeatCount = 0
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val currentScale = animation.animatedValue as Float
                    // The animator yields an absolute scale, so dividing by the current scale
                    // gives this frame's factor. For example, going from 1.0 to 1.2 posts 1.2, and
                    // the next frame posts 1.4 / 1.2.
                    val deltaScale = currentScale / getScale()
                    // Reads drawMatrix as last filled by getDrawMatrix, so the pivot is the center
                    // of the image as currently displayed; without a drawable the pivot falls back
                    // to 0,0.
                    val displayRect = getDisplayRect(drawMatrix)
                    val scaleX = displayRect?.centerX() ?: 0f
                    val scaleY = displayRect?.centerY() ?: 0f
                    supportMatrix.postScale(deltaScale, deltaScale, scaleX, scaleY)
                    checkAndDisplayMatrix()
                }
            })
            start()
        }
    }

    private fun updateBaseMatrix() {
        // Only a real image (not a plain color) gets a base matrix.
        if (drawable == null || drawable is ColorDrawable) {
            return
        }
        // Reset base matrix
        baseMatrix.reset()
        // Get the content size of the view
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Get the width and height of the picture's source.
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        // Store width and height of the picture's source.
        val tempSrc = RectF(0F, 0F, drawableWidth.toFloat(), drawableHeight.toFloat())
        // Store the content size of the view
        val tempDst = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
        // CENTER keeps the aspect ratio. A 2000×1000 image in a 1000×1000 area scales by 0.5 and
        // shifts down 250 to sit centered.
        baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.CENTER)
        // Clears the user's zoom, so any new image or layout starts at scale 1.
        resetMatrix()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops animation and fling callbacks once the view has left the window.
        scaleAnimator?.cancel()
        flingRunnable?.cancel()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isZoomEnabled || drawable == null) {
            return false
        }
        // On touch-down, claims the gesture from the parent and stops any fling, so the finger
        // catches a moving image.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
            flingRunnable?.cancel()
        }
        val gestureHandled =
            scaleGestureDetector.onTouchEvent(event) or gestureDetector.onTouchEvent(event)
        // The superclass still sees the event for click and long-press handling.
        val handled = gestureHandled or super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // Only a scale below 1 or above 3 triggers a spring-back; within range the event
            // returns without touching the parent.
            val scale = getScale()
            // Spring back into the allowed scale range
            val targetScale = when {
                scale < DEFAULT_MIN_SCALE -> DEFAULT_MIN_SCALE
                scale > DEFAULT_MAX_SCALE -> DEFAULT_MAX_SCALE
                else -> return handled
            }
            runScaleAnimator(scale, targetScale)
            // After the gesture ends, the parent may intercept again.
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return handled
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun reset() = resetMatrix()

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        updateBaseMatrix()
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The superclass constructor calls this before fields exist; layout builds the fit later.
        if (baseMatrix != null) updateBaseMatrix()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        updateBaseMatrix()
    }

    /**
     * Scroller coordinates are scroll offsets into the image, with X = −left. For example, a left
     * of −300, an image width of 2000 and a viewWidth of 1000 give startX 300 and a range of
     * 0..1000. Velocities are negated because the offset moves opposite to the finger.
     */
    inner class FlingRunnable(
        val viewWidth: Int,
        val viewHeight: Int,
        val velocityX: Int,
        val velocityY: Int
    ) : Runnable {
        private val scroller = OverScroller(context)
        private var currentX = 0
        private var currentY = 0

        init {

            getDisplayRect(getDrawMatrix())?.let {
                val startX = round(-it.left).toInt()

                val minX: Int

                val maxX: Int

                // When the image fits on this axis, the range collapses to the start point,
                // pinning that axis during the fling.
                if (viewWidth < it.width()) {
                    minX = 0
                    maxX = round(it.width() - viewWidth).toInt()
                } else {
                    minX = startX
                    maxX = startX
                }

                val startY = round(-it.top).toInt()

                val minY: Int

                val maxY: Int

                if (viewHeight < it.height()) {
                    minY = 0
                    maxY = round(it.height() - viewHeight).toInt()
                } else {
                    minY = startY
                    maxY = startY
                }

                currentX = startX
                currentY = startY

                // Skips the fling when neither axis has any scroll range; the
                // scroller then stays finished and run does nothing.
                if (minX != maxX || minY != maxY) {
                    scroller.fling(
                        startX, startY, -velocityX, -velocityY,
                        minX, maxX, minY, maxY
                    )
                }
            }
        }

        /**
         * Forces the scroller into the finished state, so the next queued run returns immediately.
         */
        fun cancel() {
            scroller.forceFinished(true)
        }

        override fun run() {
            if (scroller.isFinished)
                return

            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                // Translates by old minus new offset: a growing offset moves the image left or up.
                supportMatrix.postTranslate(
                    (currentX - newX).toFloat(),
                    (currentY - newY).toFloat()
                )
                // Keeps the image snapped to the edges and updates the edge flags every frame.
                checkAndDisplayMatrix()
                currentX = newX
                currentY = newY
                // Reposts itself for the next frame only while the scroller still reports
                // movement.
                postOnAnimation(this)
            }
        }
    }
}
