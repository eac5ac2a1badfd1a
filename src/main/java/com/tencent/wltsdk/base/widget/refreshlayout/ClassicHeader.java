/*
 * Gives RefreshLayout fixed sizes (pulled up to 100dp, resting at 60dp) and shows a 28dp spinner
 * only between loading and the end of the refresh.
 */
package com.tencent.wltsdk.base.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Default header of RefreshLayout when the layout declares none: a small spinner that shows while
 * refreshing, centred in the loading height at the bottom of the pulled area.
 */
public class ClassicHeader extends RefreshHeader {

    private final ProgressBar progressBar;

    public ClassicHeader(Context context) {
        this(context, null);
    }

    public ClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        int size = dp(28);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The margin centres the spinner vertically in the loading band: (60dp − 28dp) / 2 = 16dp
        // of space below it and 16dp above.
        params.bottomMargin = (getLoadingHeight() - size) / 2;
        progressBar.setLayoutParams(params);
        // INVISIBLE rather than GONE keeps the spinner's space, so showing it does not move the
        // layout.
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar);
    }

    /**
     * Converts dp to pixels for this screen, truncated toward zero; dp(60) at density 3.0 gives
     * 180.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public int getMaxHeight() {
        return dp(100);
    }

    @Override
    public int getLoadingHeight() {
        return dp(60);
    }

    @Override
    public void reset() {
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void startReset() {
        // The spinner disappears as soon as the refresh ends, before the header has closed.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
    }
}
