package com.torbetix.app.badge.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots under the badge pop-up pager: one dot a page, the dot of the page shown drawn larger
 * in the selected colour; while paging the two dots in between grow and shrink with the offset.
 */
public class BadgeScaleCircleNavigator extends View {
    public int circleCount;
    public int normalCircleColor = 0xFFC2C2C2;
    public int selectedCircleColor = 0xFF757575;
    public int currentIndex;
    public float currentOffset;
    public final float minRadius;
    public final float maxRadius;
    public final float spacing;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeScaleCircleNavigator(Context context) {
        this(context, null);
    }

    public BadgeScaleCircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.minRadius = 3 * density;
        this.maxRadius = 4 * density;
        this.spacing = 8 * density;
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        this.selectedCircleColor = color;
        invalidate();
    }

    public void setCircleCount(int count) {
        this.circleCount = count;
    }

    /**
     * Measures again for the dot count and redraws, from the first page.
     */
    public void refresh() {
        this.currentIndex = 0;
        this.currentOffset = 0f;
        requestLayout();
        invalidate();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentIndex = position;
        this.currentOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.currentIndex = position;
        this.currentOffset = 0f;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (circleCount * 2 * maxRadius + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * maxRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float x = getPaddingLeft() + maxRadius;
        for (int i = 0; i < circleCount; i++) {
            // How much this dot is the shown one: 1 for the page shown, shared while paging.
            float weight = i == currentIndex ? 1f - currentOffset : i == currentIndex + 1 ? currentOffset : 0f;
            paint.setColor(weight >= 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, cy, minRadius + (maxRadius - minRadius) * weight, paint);
            x += 2 * maxRadius + spacing;
        }
    }
}
