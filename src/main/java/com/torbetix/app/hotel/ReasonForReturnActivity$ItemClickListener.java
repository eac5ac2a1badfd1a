package com.torbetix.app.hotel;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;
import app.hotel.RefundReasonAdapter;

import shellsuperv.vmppro;

/**
 * Links adapter clicks to the activity. It holds both, so a click can act on the adapter and on
 * the activity's state.
 */
public final class ReasonForReturnActivity$ItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener {
    static {
        vmppro.init(6742);
        vmppro.init(6741);
    }

    public final RefundReasonAdapter adapter;
    public final ReasonForReturnActivity activity;

    public ReasonForReturnActivity$ItemClickListener(RefundReasonAdapter adapter2, ReasonForReturnActivity activity2) {
        this.adapter = adapter2;
        this.activity = activity2;
    }

    /**
     * The interface overload takes the item as Object. The typed overload below handles it as a
     * String.
     */
    @Override
    public void onItemClick(View view, Object item, int i2, int i3) {
        onItemClick(view, (String) item, i2, i3);
    }

    public final void onItemClick(View view, String str, int i2, int i3) {
        // Marks the tapped reason as chosen; leaving the free-text reason clears its text.
        if (i2 != this.adapter.getData().size() - 1) {
            ReasonForReturnActivity._access$setOtherReason$p(this.activity, "");
        }
        this.adapter.setSelectedIndex(i2);
        this.adapter.notifyDataSetChanged();
    }
}
