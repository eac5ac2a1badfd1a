/*
 * Provides per-item spacing for a RecyclerView by filling the offsets rectangle that RecyclerView
 * requests for each child before layout.
 */
package com.torbetix.app.packet;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;

    static {
        vmppro.init(6966);
    }

    /**
     * Stores the RecyclerView given at construction, which can be a different object from the
     * parent passed to getItemOffsets.
     */
    public ItemSpacingDecoration(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    /**
     * Values written into rect become the item's left, top, right and bottom insets; leaving rect
     * untouched means no extra spacing.
     */
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // 10 dp under every row but the last.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        rect.set(0, 0, 0, position >= 0 && position < count - 1 ? (int) (10 * view.getResources().getDisplayMetrics().density) : 0);
    }
}
