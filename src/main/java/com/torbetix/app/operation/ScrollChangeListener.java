/*
 * Fades the title bar from transparent to opaque white as the page scrolls through the height of
 * the service-time block, using scroll position divided by that height.
 */
package com.torbetix.app.operation;

import androidx.core.widget.NestedScrollView;

import shellsuperv.vmppro;

import android.graphics.Color;
import com.torbetix.app.R;
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final OperationTimeActivity activity;

    static {
        vmppro.init(6888);
    }

    public ScrollChangeListener(OperationTimeActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title bar turns from clear to white while the opening-times block scrolls away.
        int height = this.activity._$_findCachedViewById(R.id.service_time).getHeight();
        // For example, a height of 200 and scrollY 50 give 0.25 and an alpha of 63. The value is
        // clamped to 0–1, and a height of 0 or less, as before layout, counts as fully scrolled.
        float fraction = height <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) height));
        this.activity._$_findCachedViewById(R.id.titleBar).setBackgroundColor(Color.argb((int) (fraction * 255), 255, 255, 255));
    }
}
