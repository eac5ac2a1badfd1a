/*
 * Caps the height a ScrollView may measure itself to, so it wraps short content and scrolls once
 * the content passes the cap.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to a maximum height (by default 60% of the screen
 * height) and scrolls beyond it.
 */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default cap; for example, a screen height of 2000 px gives 1200 px.
        maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Re-measures so the new cap takes effect.
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cap of 0 or less turns the limit off, and the view measures as a plain ScrollView.
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // UNSPECIFIED gives no parent size, so the cap alone applies. Otherwise the smaller
            // value wins; for example, a parent size of 1500 with a cap of 1200 gives 1200.
            int limit = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            // Even an EXACTLY spec becomes AT_MOST, so the view may end up shorter than the parent
            // asked.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
