package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback bound to one activity; the 0 passed to super is its arity.
 */
public final class DismissAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(372);
    }

    /**
     * Keeps the activity so invoke can act on it later.
     */
    public DismissAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    public final native void invoke_2();

    static {
        vmppro.init(371);
    }

    @Override
    public native Object invoke();
}
