/*
 * Handles taps on the refund-reason list: the adapter passes the tapped item, cast to a String,
 * and the listener moves the adapter's selection to that row and redraws it, clearing the
 * activity's typed reason when the row is not the last one.
 */
package com.torbetix.app.hotel;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;
import app.hotel.RefundReasonAdapter;

import shellsuperv.vmppro;

public final class ReasonForReturnActivity$ItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener {
    static {
        vmppro.init(6742);
        vmppro.init(6741);
    }

    /**
     * The adapter this listener is registered on; its data size tells which row is the last,
     * free-text one.
     */
    public final RefundReasonAdapter adapter;
    public final ReasonForReturnActivity activity;

    public ReasonForReturnActivity$ItemClickListener(RefundReasonAdapter adapter, ReasonForReturnActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object item, int position, int viewType) {
        onItemClick(view, (String) item, position, viewType);
    }

    public final void onItemClick(View view, String reason, int position, int viewType) {
        // Marks the tapped reason as chosen; leaving the free-text reason clears its text.
        if (position != this.adapter.getData().size() - 1) {
            ReasonForReturnActivity._access$setOtherReason$p(this.activity, "");
        }
        this.adapter.setSelectedIndex(position);
        this.adapter.notifyDataSetChanged();
    }
}
