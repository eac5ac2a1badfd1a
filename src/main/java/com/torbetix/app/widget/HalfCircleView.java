/*
 * Draws a small filled circle or half circle in one color, with a fixed hex color as the default.
 * onMeasure either uses View's default measuring or sizes each axis through measureDimension.
 * onDraw draws a full circle when the measured box is square, and otherwise a circle centred on
 * the left edge so that only its right half shows. setColor changes the paint and redraws.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.extensions.LogUtils;
import app.util.DrawableFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HalfCircleView extends View {
    /**
     * Shared by every draw; setColor changes it in place.
     */
    public Paint paint = new Paint();

    public HalfCircleView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.paint.setAntiAlias(true);
        this.paint.setColor(DrawableFactory.INSTANCE.parseHexColor("#0368d9"));
        this.paint.setStyle(Paint.Style.FILL);
    }

    public HalfCircleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public HalfCircleView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * UNSPECIFIED gives LogUtils.dp2px(7), AT_MOST caps that value at the offered size, and
     * EXACTLY uses the offered size.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        switch (measureMode) {
            case MeasureSpec.UNSPECIFIED:
                result = LogUtils.dp2px(7);
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(LogUtils.dp2px(7), measureSize);
                break;
            case MeasureSpec.EXACTLY:
                result = measureSize;
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Square box: the radius is half the width and the circle is centred.
        if (this.getMeasuredWidth() == this.getMeasuredHeight()) {
            float radius = (float) this.getMeasuredWidth() / (float) 2;
            canvas.drawCircle(radius, radius, radius, this.paint);
        } else {
            float radius = (float) this.getMeasuredWidth();
            // Otherwise the centre sits on the left edge at a height equal to the width; for
            // example, width 10 and height 20 give centre (0, 10) and radius 10, so the visible
            // right half exactly fills the box.
            canvas.drawCircle(0.0F, radius, radius, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Identical width and height specs go to View's default measuring; differing specs are
        // sized per axis by measureDimension.
        if (widthMeasureSpec == heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = this.measureDimension(this.getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = this.measureDimension(this.getSuggestedMinimumHeight(), heightMeasureSpec);
            this.setMeasuredDimension(width, height);
        }
    }

    public final void setColor(String color) {
        boolean isEmpty;
        if (color != null && color.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        // Null or empty falls back to the default color instead of being parsed.
        if (isEmpty) {
            this.paint.setColor(DrawableFactory.INSTANCE.parseHexColor("#0368d9"));
        } else {
            this.paint.setColor(DrawableFactory.INSTANCE.parseHexColor(color));
        }
        this.invalidate();
    }

    // Bits 2 and 4 of the mask select the default attribute set and style.
    public HalfCircleView(Context ctx, AttributeSet attributeSet, int defStyleRes, int defStyleAttr, DefaultConstructorMarker localDefaultConstructorMarker) {
        this(ctx, (defStyleAttr & 2) != 0 ? null : attributeSet, (defStyleAttr & 4) != 0 ? 0 : defStyleRes);
    }
}
