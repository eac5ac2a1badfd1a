/*
 * Spaces out the cards of the voucher list. getItemOffsets sets a top offset on every item, larger
 * between cards than above the first, and adds a bottom offset only to the last item. The sizes
 * are computed with the owning activity as context.
 */
package com.torbetix.app.coupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

import app.util.DensityUtils;
public final class VoucherItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final VoucherListActivity activity;

    static {
        vmppro.init(3954);
    }

    public VoucherItemSpacingDecoration(VoucherListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 10dp above the first card and 20dp below the last one; 12dp between cards.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? DensityUtils.a(activity, 10) : DensityUtils.a(activity, 12);
        // The count > 0 guard covers an empty list. For example, with 3 items only position 2 gets
        // the bottom offset; a position of -1, for a view being removed, never equals count - 1.
        if (count > 0 && position == count - 1) {
            outRect.bottom = DensityUtils.a(activity, 20);
        }
    }
}
