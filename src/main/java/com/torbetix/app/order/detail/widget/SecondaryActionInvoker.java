package com.torbetix.app.order.detail.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Function0 wrapper that holds the listener given at construction.
 */
public final class SecondaryActionInvoker extends Lambda implements Function0 {
    public final TicketOrderDetailView.OnActionListener $listener;

    static {
        vmppro.init(852);
        vmppro.init(851);
    }

    public SecondaryActionInvoker(TicketOrderDetailView.OnActionListener onActionListener) {
        super(0);
        this.$listener = onActionListener;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
