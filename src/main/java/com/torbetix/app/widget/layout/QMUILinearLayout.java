/*
 * Rounds the layout's corners by clipping to an outline built from the current radius and size. It
 * can also set a 1dp border background whose corners use the radius in effect at that moment.
 */
package com.torbetix.app.widget.layout;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import android.widget.LinearLayout;

/**
 * LinearLayout whose corners can be rounded by a radius in pixels (clipped with an outline).
 */
public class QMUILinearLayout extends LinearLayout {
    private int radius;

    public QMUILinearLayout(Context context) {
        super(context);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zero or less turns clipping off but keeps any provider already set; invalidateOutline
     * applies the change at once.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), QMUILinearLayout.this.radius);
                }
            });
            setClipToOutline(true);
        } else {
            setClipToOutline(false);
        }
        invalidateOutline();
    }

    public int getRadius() {
        return radius;
    }

    /** A 1dp border of this colour round the (rounded) layout. */
    public void setBorderColor(int color) {
        GradientDrawable border = new GradientDrawable();
        // The border copies the radius at the time of this call; a later setRadius does not change
        // it, so set the radius first.
        border.setCornerRadius(radius);
        // The width is one dp rounded to whole pixels, e.g. density 2.75 gives a 3 px stroke.
        border.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        // This replaces whatever background the layout had before.
        setBackground(border);
    }
}
