/*
 * Invoice click callback that setupView hands to OrderDetailHelper.showInvoice: it records the
 * click and raises the activity's eInvoiceClicked flag. The flag takes effect only in
 * OrderDetailActivity.onResume, which reloads the detail once and clears it.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;

public final class ShowHelpAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(2748);
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackInvoiceClick();
        // The detail is stale once the invoice page opened; onResume reloads it.
        OrderDetailActivity._access$setClickEInvoice$p(this.activity, true);
    }

    static {
        vmppro.init(2747);
    }

    public ShowHelpAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
