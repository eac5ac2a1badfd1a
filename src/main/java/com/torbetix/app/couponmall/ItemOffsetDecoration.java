/*
 * Spaces the cards of VoucherMallListActivity's list, choosing each view's gaps from its adapter
 * position and the item count.
 */
package com.torbetix.app.couponmall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

import app.util.DensityUtils;
public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final VoucherMallListActivity activity;

    static {
        vmppro.init(6977);
    }

    public ItemOffsetDecoration(VoucherMallListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 10dp above the first card and 20dp below the last one; 12dp between cards.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? DensityUtils.a(activity, 10) : DensityUtils.a(activity, 12);
        // The count > 0 check matters for an empty list: a view with no adapter position (-1)
        // would otherwise match count - 1 = -1 and get the bottom gap.
        if (count > 0 && position == count - 1) {
            outRect.bottom = DensityUtils.a(activity, 20);
        }
    }

}
