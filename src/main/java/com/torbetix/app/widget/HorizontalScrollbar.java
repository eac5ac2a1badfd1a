/*
 * Draws a rounded track filling the view and a fixed-width rounded thumb that slides across it as
 * progress goes from 0 to 1. onMeasure caches the measured size, which onDraw and the offset
 * calculation read. Only setProgress triggers a redraw; the color and width setters take effect on
 * the next draw.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtils;

/**
 * Custom horizontal scroll bar, including track and thumb
 *
 */
public final class HorizontalScrollbar extends View {
    public float viewWidth;
    public float viewHeight;
    public float scrollbarWidth = DensityUtils.a(15f);
    public final Paint barPaint;
    public final float cornerRadius = DensityUtils.a(2f);
    public final Paint trackPaint;
    public final int trackColor;
    //slide progress from 0 to 1
    public float progress;
    /**
     * Field initializers run before the constructor body, so barPaint picks up this color;
     * changing the field later does not affect the paint.
     */
    public int barColor = Color.parseColor("#c2c2c2");


    /**
     * Left edge of the thumb: a width of 300, a thumb of 15 and progress 0.5 give (300 - 15) * 0.5
     * = 142.5. Progress is not clamped, so values outside 0 to 1 place the thumb past the ends of
     * the track.
     */
    private float getOffset() {
        return (viewWidth - scrollbarWidth) * progress;
    }

    public final float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //track
        canvas.drawRoundRect(new RectF(0f, 0f, viewWidth, viewHeight), cornerRadius, cornerRadius, trackPaint);
        //thumb
        canvas.drawRoundRect(new RectF(getOffset(), 0f, getOffset() + scrollbarWidth, viewHeight), cornerRadius, cornerRadius,
                barPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = (float) getMeasuredHeight();
        viewWidth = (float) getMeasuredWidth();
    }

    public final void setBarBackgroundColor(int color) {
        // Changes only the paint; trackColor keeps its constructor value.
        trackPaint.setColor(color);
    }

    public final void setBarColor(int color) {
        barPaint.setColor(color);
    }

    public final void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setScrollbarWidth(float width) {
        scrollbarWidth = width;
    }

    public HorizontalScrollbar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint();
        paint.setColor(barColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        barPaint = paint;
        trackColor = Color.parseColor("#4Dc2c2c2");
        Paint trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeWidth(1.0f);
        this.trackPaint = trackPaint;
    }

    public HorizontalScrollbar(Context context) {
        this(context, null, 0);
    }

    public HorizontalScrollbar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
