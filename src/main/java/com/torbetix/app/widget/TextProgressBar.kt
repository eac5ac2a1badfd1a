/*
 * Draws a horizontal progress drawable whose right edge follows progress/max and centres a text
 * label on that edge, keeping the label inside the view. The init block reads the drawable,
 * limits, text colour, size and padding from styled attributes. Progress changes go through
 * updateProgress, which clamps the value and either just invalidates or runs a short animator that
 * moves the drawable's right bound; while that animator runs, onDraw stops resizing the drawable
 * itself. Progress, max and text are saved and restored through SavedState.
 */
package com.torbetix.app.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.torbetix.app.R

class TextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var drawable: Drawable? = null
    private var maxProgress = 100
    private var progress = 0
    private val textPaint: Paint
    private val textColor: Int
    private var progressText: CharSequence? = null
    private val textPadding: Int
    /**
     * Set only while onDraw assigns the drawable's bounds, so invalidateDrawable ignores the
     * invalidation that the bounds change itself requests instead of scheduling another draw.
     */
    private var updatingBounds: Boolean = false
    private val animDuration = 100L
    /**
     * True from the animator's start until its end or cancel; while set, onDraw leaves the right
     * edge to the animator and setProgressText skips its invalidate.
     */
    private var animating: Boolean = false
    private var animator: ValueAnimator? = null
    /**
     * Thread that constructed the view; updateProgress compares against it to decide between a
     * direct call and post.
     */
    private val uiThreadId: Long = Thread.currentThread().id

    init {
        // Attributes are read by index into the styled array, and the array is recycled once all
        // values are taken.
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.TextProgressBar, defStyleAttr, 0
        )
        setProgressDrawable(a.getDrawable(2))
        maxProgress = a.getInt(0, maxProgress)
        progress = a.getInt(1, progress)
        textColor = a.getColor(4, Color.BLACK)
        // The fallback of 10 is in pixels, since getDimension returns pixels.
        val textSize = a.getDimension(6, 10f)
        progressText = a.getText(3)
        textPadding = a.getDimensionPixelSize(5, 0)
        a.recycle()

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        // The paint keeps its default typeface unless LanguageHelper says the system font is not
        // used.
        if (!LanguageHelper.useSystemFont()) {
            textPaint.typeface = TypefaceHelper.INSTANCE.a(context)
        }
    }

    /**
     * Shares the view's lock with updateProgress, so a read never sees a value between clamping
     * steps.
     */
    @Synchronized
    fun getPorgress(): Int = progress

    /**
     * Always takes the non-animated path, so the new value shows on the next draw.
     */
    fun setProgress(progress: Int) {
        updateProgress(progress)
    }

    private fun setProgressDrawable(newDrawable: Drawable?) {
        // In init the drawable is still null, so a missing drawable attribute returns here with
        // nothing else done.
        if (newDrawable == drawable) return

        // The old drawable is detached and its scheduled callbacks dropped so it can no longer
        // invalidate this view.
        drawable?.apply {
            callback = null
            unscheduleDrawable(drawable)
        }
        drawable = newDrawable
        newDrawable?.apply {
            callback = this@TextProgressBar
            // Here height is the view's height and minimumHeight is the drawable's, so during init
            // (height 0) any positive minimum requests a layout.
            if (height < minimumHeight) {
                requestLayout()
            }
        }
        updateDrawableBounds(height)
        updateProgressAnimation(false)
    }

    override fun invalidateDrawable(drawable: Drawable) {
        if (updatingBounds) return
        super.invalidateDrawable(drawable)
    }

    override fun onDraw(canvas: Canvas) {
        val fontMetrics = textPaint.fontMetrics
        // Centres the text vertically: with height 40, ascent -12 and descent 4 the baseline is 20
        // - (-8)/2 = 24.
        val textBaseline =
            height / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2

        val d = drawable
        d?.apply {
            if (!animating) {
                // Rounds the filled width: width 200, progress 30, max 100 gives 60 + 0.5, which
                // becomes 60.
                val progressBounds = (width * progress * 1.0f / maxProgress + 0.5).toInt()
                val newBounds = copyBounds()
                newBounds.right = progressBounds
                updatingBounds = true
                bounds = newBounds
                updatingBounds = false
            }
            draw(canvas)
        }

        // The label is drawn only when there is a drawable, because its position comes from the
        // drawable's bounds.
        if (d == null || progressText.isNullOrEmpty()) return
        val text = progressText!!
        val textWidth = textPaint.measureText(text, 0, text.length)
        val bounds = d.bounds
        var textX = bounds.right.toFloat()
        // A bar narrower than half the label keeps the label's centre at least half its width plus
        // padding from the left; otherwise the centre may not pass width minus padding minus half
        // the label. With width 200, label 40 and padding 4, a right edge of 190 becomes 176 and a
        // right edge of 10 becomes 24.
        textX = if (bounds.width() < textWidth / 2) {
            if (textX < textWidth / 2 + textPadding) {
                (textWidth / 2 + textPadding).toFloat()
            } else {
                textX
            }
        } else {
            if (textX > width - textPadding - textWidth / 2)
                (width - textPadding - textWidth / 2).toFloat()
            else
                textX
        }
        canvas.drawText(text, 0, text.length, textX, textBaseline, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0

        val d = drawable
        if (d != null) {
            width = d.intrinsicWidth
            height = d.intrinsicHeight
        }

        // Only an AT_MOST height grows to fit the text; EXACTLY takes the spec and UNSPECIFIED
        // uses the drawable's height alone.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            val fontMetrics = textPaint.fontMetricsInt
            val textHeight = fontMetrics.bottom - fontMetrics.top

            if (height < textHeight) {
                height = textHeight
            }
        }

        width += paddingLeft + paddingRight
        height += paddingTop + paddingBottom

        setMeasuredDimension(
            View.resolveSizeAndState(width, widthMeasureSpec, 0),
            View.resolveSizeAndState(height, heightMeasureSpec, 0))
    }

    /**
     * Max is restored before progress, so updateProgress clamps against the restored limit, and
     * the value is applied without animation.
     */
    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val state = parcelable as SavedState
        super.onRestoreInstanceState(state.superState)
        setProgressText(state.getProgressText())
        setMaxProgress(state.getMaxProgress())
        updateProgress(state.getProgress(), false)
    }

    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val state = SavedState(parcelable)
        // Null text is saved as empty text, which onDraw treats the same as null.
        state.setProgressText(progressText ?: "")
        state.setMaxProgress(maxProgress)
        state.setProgress(progress)
        return state
    }

    /**
     * Resets the drawable to zero width at the new inner height; the next non-animated draw
     * recomputes the right edge.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        updateDrawableBounds(h)
    }

    fun setMaxProgress(max: Int) {
        // Negative limits are ignored; zero is accepted, and current progress is pulled down to
        // any smaller limit.
        if (max < 0) return
        maxProgress = max
        if (progress > maxProgress) progress = maxProgress

        invalidate()
    }

    fun setProgressText(charSequence: CharSequence?) {
        progressText = charSequence
        // During an animation the new text is left for the next redraw.
        if (animating) return
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets the drawable's invalidate and scheduling calls reach this view.
        return who == drawable || super.verifyDrawable(who)
    }

    private fun updateDrawableBounds(height: Int) {
        val d = drawable
        // Only height is set here; the right edge stays 0 until onDraw or the animator sets it.
        d?.setBounds(0, 0, 0, height - paddingTop - paddingBottom)
    }

    private fun updateProgressAnimation(animating: Boolean) {
        val d = drawable
        d?.also {
            if (animating) {
                val a = animator
                // Cancelling a running animator clears the animating flag through its listener
                // before the new one starts.
                if (a != null && a.isRunning) {
                    a.cancel()
                }
                // The target edge is computed the same way as in onDraw, and the animator moves
                // from the current right edge to it over animDuration.
                val r = (width * progress * 1.0f / maxProgress + 0.5).toInt()
                val animator =
                    ValueAnimator.ofInt(it.bounds.right, r)
                animator.interpolator = LinearInterpolator()
                animator.duration = animDuration
                animator.addUpdateListener(BoundsUpdateListener(it))
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@TextProgressBar.animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        this@TextProgressBar.animating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        this@TextProgressBar.animating = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
                this.animator = animator
            } else {
                invalidate()
            }
        }
    }

    @Synchronized
    fun updateProgress(progress: Int, animating: Boolean = false) {
        // Clamps into [0, maxProgress]: with max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.min(maxProgress, Math.max(progress, 0))

        // Drawable and animator work is run on the constructing thread, so calls from other
        // threads are posted to it.
        if (uiThreadId == Thread.currentThread().id) {
            updateProgressAnimation(animating)
        } else {
            post { updateProgressAnimation(animating) }
        }

    }

    private class BoundsUpdateListener(private val drawable: Drawable) :
        ValueAnimator.AnimatorUpdateListener {

        /**
         * Writes each animated value into the right edge and keeps the other three edges.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val newBounds = drawable.copyBounds()
            newBounds.right = animation.animatedValue as Int
            drawable.bounds = newBounds
        }
    }

    /**
     * Parcels the progress, the max and the two text fields.
     */
    class SavedState : BaseSavedState {

        private var progress: Int = 0
        private var maxProgress: Int = 0
        private var hintText: CharSequence = ""
        private var progressText: CharSequence = ""

        /**
         * Reads fields in exactly the order writeToParcel writes them, so the two must be changed
         * together.
         */
        constructor(parcel: Parcel) : super(parcel) {
            progress = parcel.readInt()
            maxProgress = parcel.readInt()
            hintText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            progressText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        fun getProgress() = progress

        fun setProgress(const: Int) {
            progress = const
        }

        fun getMaxProgress() = maxProgress

        fun setMaxProgress(const: Int) {
            maxProgress = const
        }

        fun getProgressText() = progressText

        fun setProgressText(charSequence: CharSequence) {
            progressText = charSequence
        }

        override fun writeToParcel(parcel: Parcel?, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel?.apply {
                writeInt(progress)
                writeInt(maxProgress)
                TextUtils.writeToParcel(hintText, parcel, flags)
                TextUtils.writeToParcel(progressText, parcel, flags)
            }
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on SavedState, where Parcelable
             * unparceling looks it up.
             */
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }
}
