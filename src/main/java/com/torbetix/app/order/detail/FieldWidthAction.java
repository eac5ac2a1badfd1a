/*
 * Callback passed along with the cancel request that OrderDetailActivity sends; it receives three
 * values and branches on the second. When that code is 17002 the dialog is closed and the detail
 * reloaded. Any other code passes the text with the activity to ApiClient.initialize. invoke
 * unboxes the generic arguments before calling a.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import app.network.ApiClient;

public final class FieldWidthAction extends Lambda implements Function3 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(3538);
    }

    public final void a(int index, int value, String text) {
        // 17002 on the cancel request means it is already cancelled: close the dialog and reload.
        if (value == 17002) {
            CancelOrderDialog.Companion.dismiss();
            this.activity.requestData(true);
        } else {
            // A null text is replaced by "", so initialize always receives a String.
            ApiClient.INSTANCE.initialize(this.activity, text == null ? "" : text);
        }
    }

    static {
        vmppro.init(3537);
    }

    public FieldWidthAction(OrderDetailActivity orderDetailActivity) {
        super(3);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first two arguments must be Numbers; a null there throws on intValue, while a null
        // third argument casts to a null String.
        a(((Number) first).intValue(), ((Number) second).intValue(), (String) third);
        return Unit.INSTANCE;
    }
}
