/*
 * Sets per-item spacing for a StaggeredGridLayoutManager. Each item that does not span the full
 * width gets verticalMargin above and below. By span parity, it also gets the outer
 * horizontalMargin on one side and half of padding on the side facing its neighbour. Items whose
 * layout params are not staggered-grid params, and full-span items, keep whatever the base
 * getItemOffsets set.
 */
package com.torbetix.app.tourist.model;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class StaggerGridDecoration extends RecyclerView.ItemDecoration {
    public int horizontalMargin;
    public int padding;
    public int verticalMargin;

    /**
     * Parameter order is horizontal, vertical, padding; all three are written straight into the
     * Rect as pixel offsets without scaling.
     */
    public StaggerGridDecoration(int horizontalMargin, int verticalMargin, int padding) {
        this.padding = padding;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each check throws NullPointerException naming the parameter if a null is passed in.
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Called first so the Rect starts from the base offsets; the branches below then overwrite
        // only the sides they handle.
        super.getItemOffsets(rect, view, parent, state);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            // Skipping full-span items means an item covering all spans gets no column margins
            // from this decoration.
            if (!params.isFullSpan()) {
                int margin = this.verticalMargin;
                // Top and bottom both receive verticalMargin, so two items stacked in one column
                // end up 2 × verticalMargin apart.
                rect.bottom = margin;
                rect.top = margin;
                // even column: outer margin on the left, odd column: outer margin on the right
                if (params.getSpanIndex() % 2 == 0) {
                    // Example with horizontalMargin 16 and padding 10: span 0 gets left 16 and
                    // right 5, span 1 gets left 5 and right 16, so the gap between the columns is
                    // 10. Only parity is tested, so with three or more spans, span 2 is also given
                    // the outer left margin.
                    rect.left = this.horizontalMargin;
                    // Integer division drops an odd remainder: padding 9 gives 4 on each side, so
                    // the gap between columns becomes 8.
                    rect.right = this.padding / 2;
                    return;
                }
                rect.left = this.padding / 2;
                rect.right = this.horizontalMargin;
            }
        }
    }
}
