package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback bound to one activity; the 0 passed to super is its arity.
 */
public final class RetryAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(4911);
    }

    public final native void invoke_2();

    static {
        vmppro.init(4910);
    }

    /**
     * Keeps the activity so invoke can act on it later.
     */
    public RetryAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public native Object invoke();
}
