/*
 * Draws a circular outline of radius 32dp centred in the view, in the colour set through
 * setFillColor. The stroke width starts at 4dp and can be changed with setStrokeWidth.
 */
package com.torbetix.app.skin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.device.DisplayUtils;

/**
 * 圆环外框
 */
public class SkinRingView extends View {

    /**
     * Transparent by default, so no ring shows until a colour is set.
     */
    public int fillColor = Color.TRANSPARENT;

    public Paint paint;

    public SkinRingView(Context context) {
        super(context);
        initPaint(context);
    }

    public SkinRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SkinRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        int strokeWidth = DisplayUtils.dpToPx(context, 4);
        paint = new Paint();
        // STROKE style paints only the outline, and the stroke straddles the radius, half inside
        // and half outside.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int radius = DisplayUtils.dpToPx(getContext(), 32);
        paint.setColor(fillColor);
        // Halving by shift truncates odd sizes; for example, width 101 gives a centre at 50.
        canvas.drawCircle(width >> 1, height >> 1, radius, paint);
    }

    /**
     * Takes pixels, unlike the 4dp default that initPaint converts.
     */
    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

}
