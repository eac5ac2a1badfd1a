/*
 * Lets callers round the button's corners at runtime by installing an outline provider that reads
 * the current radius and clipping the drawing to that outline.
 */
package com.torbetix.app.widget.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatButton;

/**
 * AppCompatButton whose corners can be rounded by a radius in pixels (clipped with an outline).
 */
public class QMUIButton extends AppCompatButton {
    private int radius;

    public QMUIButton(Context context) {
        super(context);
    }

    public QMUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A radius of zero or less only turns clipping off and leaves any earlier provider in place.
     * invalidateOutline makes a new radius show at once, without waiting for a size change.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        if (radius > 0) {
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The view's size is read each time the outline is asked for, so after a
                    // resize the corners still fit the new bounds.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), QMUIButton.this.radius);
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
}
