/*
 * Called when a ListSmoothScroller starts and when it stops scrolling.
 */
package app.common.adapter;

public interface StickyHeaderCallback {
    void onStart();

    void onStop();
}
