/*
 * Draws one indicator image view per page inside this linear layout, sized and styled from
 * attributes read once in init. Setting count rebuilds all children with the first one selected.
 * updateSelected then restyles the existing children for a new position, so count must be set
 * before updateSelected has anything to change.
 */
package com.torbetix.app.mall.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torbetix.app.R

class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Pixel sizes from styled attributes; each defaults to 0 when its attribute is absent, which
     * gives a zero-sized indicator.
     */
    private var selectedWidth: Float = 0f
    private var selectedHeight: Float = 0f
    private var normalWidth: Float = 0f
    private var normalHeight: Float = 0f
    /**
     * The 10f initializer is always overwritten in applyAttributes, where a missing attribute
     * yields 0, so the indicators then touch.
     */
    private var spacing: Float = 10f

    /**
     * Every assignment, even of the same value, discards and recreates all indicator views; a
     * count of 0 or less leaves the layout empty.
     */
    var count: Int = 0
        set(value) {
            field = value
            rebuildIndicators(context)
        }

    private var selectedDrawable: Int = 0
    private var normalDrawable: Int = 0

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        // Values are read by raw index into the styleable array, so these indices must match the
        // attribute order of R.styleable.BannerIndicatorView.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicatorView)
        selectedWidth = styledAttributes.getDimension(7, 0f)
        selectedHeight = styledAttributes.getDimension(6, 0f)
        normalWidth = styledAttributes.getDimension(4, 0f)
        normalHeight = styledAttributes.getDimension(3, 0f)
        spacing = styledAttributes.getDimension(1, 0f)


        // Falls back to the given resources when no drawable attribute is set; recycle must come
        // last because the typed array cannot be read after it.
        selectedDrawable = styledAttributes.getResourceId(5, R.drawable.bg_c2c2c2_radius_4)
        normalDrawable = styledAttributes.getResourceId(2, R.color.transparent)
        styledAttributes.recycle()
    }

    fun updateSelected(
        selectedPosition: Int
    ) {
        // Every child is cast to AppCompatImageView, so only views added by rebuildIndicators may
        // live in this layout; a position outside 0 until childCount leaves every indicator in the
        // normal style.
        val childrenCount = childCount
        for (index in 0 until childrenCount) {
            val indicatorView = getChildAt(index) as AppCompatImageView
            val isSelected = index == selectedPosition

            val width: Int = ((if (isSelected) selectedWidth else normalWidth)).toInt()
            val height: Int = ((if (isSelected) selectedHeight else normalHeight)).toInt()
            val layoutParams = LayoutParams(width, height).apply {
                // The first child gets no left margin, so spacing only separates neighbours; for
                // example a spacing of 8.6px becomes 8 through toInt.
                leftMargin = if (index == 0) 0 else spacing.toInt()
            }
            indicatorView.layoutParams = layoutParams
            indicatorView.setBackgroundResource(if (isSelected) selectedDrawable else normalDrawable)
        }
    }

    private fun rebuildIndicators(
        context: Context
    ) {
        removeAllViews()
        for (index in 0 until count) {
            val indicatorView = AppCompatImageView(context)
            val width: Int = ((if (index == 0) selectedWidth else normalWidth)).toInt()
            val height: Int = ((if (index == 0) selectedHeight else normalHeight)).toInt()
            val layoutParams = LayoutParams(width, height).apply {
                leftMargin = if (index == 0) 0 else spacing.toInt()
            }
            indicatorView.layoutParams = layoutParams
            indicatorView.setBackgroundResource(if (index == 0) selectedDrawable else normalDrawable)
            addView(indicatorView)
        }
    }
}
