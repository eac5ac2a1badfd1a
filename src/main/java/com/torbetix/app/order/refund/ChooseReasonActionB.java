/*
 * Click callback for the confirm button of the reason page. Invoking it runs invokeAction and
 * returns Unit.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback that holds the page it acts on.
 */
public final class ChooseReasonActionB extends Lambda implements Function0 {
    public final ChooseReasonActivity activity;

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * Confirm: with a reason chosen, the products of the order are chosen next.
     */
    public final void invokeAction() {
        // -1 means no reason has been picked yet, so a tap on the grey button does nothing.
        // Otherwise every argument is read from the page at tap time.
        if (ChooseReasonActivity._access$getChooseType$p(this.activity) != -1) {
            ChooseProductActivity.Companion.launch(this.activity, ChooseReasonActivity._access$getMId$p(this.activity),
                    ChooseReasonActivity._access$getMOrderId$p(this.activity), ChooseReasonActivity._access$getReasonStr(this.activity),
                    ChooseReasonActivity._access$getMCancelRule$p(this.activity), ChooseReasonActivity._access$getMOrderType$p(this.activity));
        }
    }

    public ChooseReasonActionB(ChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    static {
        vmppro.init(2713);
        vmppro.init(2712);
    }
}
