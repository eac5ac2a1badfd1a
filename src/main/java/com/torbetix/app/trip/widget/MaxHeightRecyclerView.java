/*
 * Caps a RecyclerView's measured height at a limit taken from the screen height. On each measure
 * pass the parent's height spec is narrowed to that limit, and then RecyclerView measures with it.
 */
package com.torbetix.app.trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.device.DisplayUtils;

public final class MaxHeightRecyclerView extends RecyclerView {
    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The list may be at most the screen height minus 297dp tall
        int screenHeight = DisplayUtils.getScreenHeight() - DensityUtils.dpToPx(297);
        int size = View.MeasureSpec.getSize(heightSpec);
        // The value named screenHeight is really the limit. A negative limit, as on a screen
        // shorter than 297dp, skips the cap and passes the parent's spec through unchanged.
        if (screenHeight >= 0) {
            int mode = View.MeasureSpec.getMode(heightSpec);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, and the smaller bound wins. On a 2000px
            // screen at density 3 the limit is 2000 - 891 = 1109, so AT_MOST 1500 becomes AT_MOST
            // 1109.
            if (mode == Integer.MIN_VALUE) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, screenHeight), Integer.MIN_VALUE);
            } else if (mode == 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, Integer.MIN_VALUE);
            } else if (mode != 1073741824) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, Integer.MIN_VALUE);
            } else {
                // EXACTLY keeps its mode but is clamped: EXACTLY 800 stays 800, and EXACTLY 1500
                // becomes 1109.
                heightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, screenHeight), 1073741824);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
