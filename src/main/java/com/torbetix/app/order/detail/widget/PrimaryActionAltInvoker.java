/*
 * Adapts a TicketOrderDetailView.OnActionListener to Kotlin's Function0, so helpers that take a
 * no-argument function can trigger it. Each invoke calls onAction once and returns Unit.
 */
package com.torbetix.app.order.detail.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The listener is used as stored, and a null one makes this throw a NullPointerException.
        this.$listener.onAction();
    }
}
