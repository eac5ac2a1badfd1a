/*
 * Smooth scroller that moves its target view so that its start lines up with the start of the
 * list, shifted by offset. It scrolls at a set speed per pixel that depends on screen density. It
 * tells an optional StickyHeaderCallback when the scroll starts and stops.
 */
package app.common.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ListSmoothScroller extends LinearSmoothScroller {
    public final StickyHeaderCallback listener;
    public final int offset;

    public ListSmoothScroller(Context context, StickyHeaderCallback listener, int offset) {
        super(context);
        this.listener = listener;
        this.offset = offset;
    }


    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The ends and snapPreference are ignored. With viewStart 300, boxStart 0 and offset 50,
        // the result is -250, so the view stops 50 px past the box start.
        return boxStart - viewStart + offset;
    }


    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi this is about 0.042, so 1000 px take about 42 ms.
        return 20F / (float) displayMetrics.densityDpi;
    }


    @Override
    public void onStart() {
        super.onStart();
        StickyHeaderCallback callback = this.listener;
        if (callback != null) {
            callback.onStart();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        StickyHeaderCallback callback = this.listener;
        if (callback != null) {
            callback.onStop();
        }
    }
}
