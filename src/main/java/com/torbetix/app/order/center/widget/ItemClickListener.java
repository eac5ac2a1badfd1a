/*
 * Bridges the adapter's row clicks to the dialog. onItemClick casts the clicked item to an order
 * type model and hands it to a. That method sends the model with the dialog's step to the select
 * listener and then dismisses the dialog, so each tap closes it.
 */
package com.torbetix.app.order.center.widget;

import android.view.View;

import com.torbetix.app.order.center.model.OrderMenuResponse;

import app.common.adapter.BaseRecyclerAdapter;

import shellsuperv.vmppro;

public final class ItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener {
    public final OrderTypeSelectDialog dialog;

    static {
        vmppro.init(2470);
        vmppro.init(2469);
    }

    public ItemClickListener(OrderTypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    public final void a(View view, OrderMenuResponse.OrderTypeModel orderTypeModel, int position, int viewType) {
        // The choice goes out with the dialog's step, then the dialog closes.
        OrderTypeSelectDialog.a(this.dialog).invoke(orderTypeModel, Integer.valueOf(OrderTypeSelectDialog.c(this.dialog)));
        this.dialog.dismiss();
    }

    @Override
    public void onItemClick(View view, Object item, int position, int viewType) {
        // The cast throws if the adapter holds anything but order type models. position and
        // viewType reach a, but the listener gets the dialog's step instead of the row position.
        a(view, (OrderMenuResponse.OrderTypeModel) item, position, viewType);
    }
}
