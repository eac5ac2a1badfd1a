/*
 * Click handler for the cancel button of an unpaid order. It records the click through
 * OrderTracker, then opens the cancel dialog over the owning detail screen with the shared dialog
 * handler. invoke() runs the work and returns Unit, so the object can be passed wherever a
 * no-argument Kotlin function is expected.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import app.order.dialog.CancelOrderDialogHandler;

public final class CancelAction extends Lambda implements Function0 {
    /**
     * Screen that owns the button; it is also the host the dialog is shown on.
     */
    public final OrderDetailActivity activity;

    static {
        vmppro.init(5336);
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackCancelClick();
        // A confirmed cancel comes back as OrderCancelledEvent, which the screen turns into the request.
        CancelOrderDialog.Companion.show(this.activity, CancelOrderDialogHandler.INSTANCE);
    }

    static {
        vmppro.init(5335);
    }

    public CancelAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
