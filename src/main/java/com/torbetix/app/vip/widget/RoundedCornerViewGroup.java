/*
 * Clips its children to a rounded rectangle that covers the whole group. onSizeChanged rebuilds
 * the clip path for the current size, and dispatchDraw applies it before the children draw.
 * onLayout stretches each child over the full bounds.
 */
package com.torbetix.app.vip.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppResources;

/**
 * 圆角ViewGroup
 *
 */
public final class RoundedCornerViewGroup extends ViewGroup {

    /**
     * Clip outline; it stays empty until the first onSizeChanged and is reused rather than
     * reallocated on each resize.
     */
    public Path path;
    public RectF bounds;
    public float cornerRadius;

    public RoundedCornerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShape();
    }

    public RoundedCornerViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShape();
    }

    public final void initShape() {
        path = new Path();
        bounds = new RectF();
        // Only onSizeChanged reads this, so a new value takes effect on the next size change.
        cornerRadius = AppResources.dpToPx(16f);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        // Restoring to the saved count limits the clip to the children, so drawing that follows is
        // not cut to the rounded shape.
        canvas.restoreToCount(count);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // Reset first so the old size's rectangle is not kept alongside the new one; for example,
        // w=300 and h=200 yield a 300 by 200 rectangle with cornerRadius corners.
        path.reset();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
    }
}
