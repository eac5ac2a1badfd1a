/*
 * Turns scrollToPosition into an animated scroll that stops with the target item centered in the
 * list. Each call builds a CenterSmoothScroller. The scroller computes the offset that aligns the
 * item's center with the visible area's center, and it moves at a speed scaled by screen density.
 */
package com.torbetix.app.helpfeedback.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    /**
     * Kept because every scrollToPosition call needs a Context to build a new scroller.
     */
    public Context context;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void scrollToPosition(int position) {
        final RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        // startSmoothScroll stops any scroll still running, so the newest request wins.
        startSmoothScroll(smoothScroller);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Moves the target view so that its center lines up with the center of the box.
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. With a box from 0 to 1000 (center 500) and a view from
            // 100 to 300 (center 200), the result is 500 - 200 = 300.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // This is milliseconds per pixel. At 400 dpi it gives 0.125 ms per pixel, so 1000
            // pixels take about 125 ms.
            return 50f / displayMetrics.densityDpi;
        }
    }
}
