package com.torbetix.app.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetix.app.R;

/**
 * 圆点指示器
 **/
public final class SkinOvalIndicator extends View {
    /**
     * The half side length of a pill - shaped dot.
     */
    public float dotRadius = 8f;

    /**
     * The selected color
     */
    public int selectedColor = 0xffff0000;

    /**
     * The un - selected color
     */
    public int unselectedColor = 0xffffffff;

    /**
     * The space between two neighbouring pills
     */
    public float dotSpacing = 8f;

    /**
     * Paint for the selected pill
     */
    public final Paint selectedPaint = new Paint();

    /**
     * Paint for the un - selected pills
     */
    public final Paint unselectedPaint = new Paint();

    /**
     * The number of pages.
     */
    public int pageCount;

    public int pageIndex;

    static {
        new Companion();
    }

    /**
     * Attributes are read by styleable index: 0 spacing, 1 radius, 2 selected color, 3 unselected
     * color. The 8f fallbacks are raw pixels with no dp conversion.
     */
    public SkinOvalIndicator(final Context context, final AttributeSet set) {
        super(context, set);

        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.SkinOvalIndicator);
        dotRadius = typedArray.getDimension(1, 8f);
        dotSpacing = typedArray.getDimension(0, 8f);
        selectedColor = typedArray.getColor(2, 0xffff0000);
        unselectedColor = typedArray.getColor(3, 0xffffffff);
        // Recycled as soon as the values are copied out; the array must not be touched after this.
        typedArray.recycle();
        selectedPaint.setColor(selectedColor);
        unselectedPaint.setColor(unselectedColor);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        if (canvas != null) {
            if (pageCount < 1) {
                return;
            } else {
                final float unitWidth = dotRadius * 2;

                final float clipWidth = getWidth();

                // Calculate the position of the start (left) pill.
                final float startPoint = (clipWidth - pageCount * unitWidth - dotSpacing * (pageCount - 1)) / 2.0f;

                for (int i = 0; i < pageCount; i++) {
                    final float left = startPoint + i * (unitWidth + dotSpacing);
                    final float top = (getHeight() / 2.0f) - dotRadius;
                    final float right = left + unitWidth;
                    final float bottom = (getHeight() / 2.0f) + dotRadius;
                    // A pageIndex outside 0..pageCount-1 matches no pill, so all pills draw
                    // unselected.
                    final Paint paint = (i == pageIndex) ? selectedPaint : unselectedPaint;

                    // Draws the pills as ovals.
                    canvas.drawOval(left, top, right, bottom, paint);
                }
            }
        }
    }

    public final void setupWithViewPager(final ViewPager2 viewPager) {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // Four is subtracted from the adapter count. An adapter of 4 or fewer items, or no
        // adapter, leaves pageCount below 1, and onDraw then draws nothing.
        pageCount = adapter != null ? adapter.getItemCount() - 4 : 0;
        invalidate();
    }

    /**
     * Stores the index and requests a redraw so the highlight moves.
     */
    public final void setPageIndex(final int index) {
        pageIndex = index;
        invalidate();
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void onMeasure(final int widthSpec, final int heightSpec) {
        /*
         * Width comes from the parent spec; height fits one dot.
         */
        final int measuredWidth = MeasureSpec.getSize(widthSpec);
        // Height is exactly one dot diameter, truncated to int (radius 8 gives 16). Width takes
        // the spec size whatever its mode.
        final int measuredHeight = (int) (2 * dotRadius);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static final class Companion {
        public Companion() {}
    }
}
