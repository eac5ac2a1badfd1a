/*
 * Wraps closing the cancel-order dialog as a no-argument Kotlin function.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;

/**
 * 关闭弹窗
 */
public final class DismissDialogAction extends Lambda implements Function0 {
    static {
        vmppro.init(2074);
        vmppro.init(2073);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public DismissDialogAction(HotelOrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void perform() {
        // Dismissal goes through the dialog's companion object, not through an instance held here.
        CancelOrderDialog.Companion.dismiss();
    }
}
