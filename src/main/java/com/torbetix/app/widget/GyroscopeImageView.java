/*
 * An ImageView that draws its image unscaled and centered, then shifts it by a tilt fraction of
 * how far the image overhangs the view, which gives a parallax effect. onMeasure derives the
 * largest allowed shift on each axis, setTilt stores new tilt values and requests a redraw, and
 * onDraw turns tilt into a pixel offset. The view registers with GyroscopeTracker while it is
 * attached to a window and unregisters on detach.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.storage.GyroscopeTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GyroscopeImageView extends AppCompatImageView {

    /**
     * Only stored and exposed through the accessors; drawing here never reads them.
     */
    public double angleX;
    public double angleY;
    public float offsetX;
    public float offsetY;
    /**
     * Multiplied by maxOffsetX and maxOffsetY, so 1 or -1 shifts the image by the full
     * half-overhang and 0 leaves it centered.
     */
    public double tiltX;
    public double tiltY;
    public float maxOffsetX;
    public float maxOffsetY;

    public final double getMAngleX() {
        return this.angleX;
    }

    public final double getMAngleY() {
        return this.angleY;
    }

    public final void setMAngleX(double angleX) {
        this.angleX = angleX;
    }

    public final void setMAngleY(double angleY) {
        this.angleY = angleY;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final void setTilt(double tiltXValue, double tiltYValue) {
        this.tiltX = tiltXValue;
        this.tiltY = tiltYValue;
        this.invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GyroscopeTracker.INSTANCE.registerView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GyroscopeTracker.INSTANCE.unregisterView(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without an image, or in the layout editor, it draws unshifted.
        if (this.getDrawable() != null && !this.isInEditMode()) {
            // Example: with maxOffsetX 100 and tiltX 0.5, the image moves 50 px right.
            this.offsetX = (float)(this.tiltX * (double)maxOffsetX);
            this.offsetY = (float)(this.tiltY * (double)maxOffsetY);
            if (canvas != null) {
                // save and restore keep the translation from affecting later drawing on this
                // canvas.
                canvas.save();
            }

            if (canvas != null) {
                canvas.translate(this.offsetX, this.offsetY);
            }

            super.onDraw(canvas);
            if (canvas != null) {
                canvas.restore();
            }

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the spec sizes minus padding, not the measured size.
        int viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = viewWidth - this.getPaddingLeft() - this.getPaddingRight();
        viewHeight = viewHeight - this.getPaddingTop() - this.getPaddingBottom();
        if (this.getDrawable() != null) {
            Drawable drawable = this.getDrawable();
            Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
            int overflowWidth = drawable.getIntrinsicWidth() - viewWidth;
            Drawable drawable1 = this.getDrawable();
            Intrinsics.checkNotNullExpressionValue(drawable1, "drawable");

            int overflowHeight = drawable1.getIntrinsicHeight() - viewHeight;
            // Half the overhang on each side; for example, a 1200 px wide image in a 1000 px
            // content width gives maxOffsetX 100, and abs keeps the range positive when the image
            // is smaller than the view. Without a drawable the previous values stay.
            this.maxOffsetX = Math.abs((float) overflowWidth * 0.5F);
            this.maxOffsetY = Math.abs((float) overflowHeight * 0.5F);
        }

    }

    public GyroscopeImageView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        // CENTER draws the drawable unscaled, which the overhang math in onMeasure relies on.
        this.setScaleType(ScaleType.CENTER);
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public GyroscopeImageView(Context ctx, AttributeSet attributeSet, int defStyleRes, int defStyleAttr, DefaultConstructorMarker localDefaultConstructorMarker) {
        this(ctx, (defStyleAttr & 2) != 0 ? null : attributeSet, (defStyleAttr & 4) != 0 ? 0 : defStyleRes);
    }

    public GyroscopeImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public GyroscopeImageView(Context context) {
        this(context, null, 0, 6, null);
    }
}
