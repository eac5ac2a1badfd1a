package com.torbetix.app.order.center.widget;

import android.view.View;

import com.torbetix.app.order.center.model.OrderMenuResponse;

import app.common.adapter.BaseRecyclerAdapter;

import shellsuperv.vmppro;

/**
 * Adapts the adapter's generic item click to the dialog, holding the dialog so clicks reach its
 * listeners.
 */
public final class ItemClickListener<T> implements BaseRecyclerAdapter.OnItemClickListener {
    public final OrderTypeSelectDialog dialog;

    static {
        vmppro.init(2470);
        vmppro.init(2469);
    }

    public ItemClickListener(OrderTypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    public final native void a(View view, OrderMenuResponse.OrderTypeModel orderTypeModel, int position, int viewType);

    /**
     * The Object overload satisfies the interface; the typed overload takes an OrderTypeModel
     * item.
     */
    @Override
    public native void a(View view, Object item, int position, int viewType);
}
