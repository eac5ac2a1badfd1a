package com.torbetix.app.order.detail.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Function0 wrapper that holds the listener given at construction.
 */
public final class PrimaryActionAltInvoker extends Lambda implements Function0 {
    public final TicketOrderDetailView.OnActionListener $listener;

    static {
        vmppro.init(500);
        vmppro.init(499);
    }

    public PrimaryActionAltInvoker(TicketOrderDetailView.OnActionListener onActionListener) {
        super(0);
        this.$listener = onActionListener;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
