package com.torbetix.app.couponmall;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Sets item spacing for the mall list, with offsets computed against the owning activity.
 */
public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    public final VoucherMallListActivity activity;

    static {
        vmppro.init(6977);
    }

    public ItemOffsetDecoration(VoucherMallListActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Fills outRect with the spacing for the given item view.
     */
    @Override
    public native void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

}
