package com.torbetix.app.coupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

/**
 * Item spacing decoration for the voucher list; getItemOffsets is native and registered in the
 * static block.
 */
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
    public native void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
