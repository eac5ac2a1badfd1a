package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Three-argument callback; the 3 passed to super must match the arity of invoke.
 */
public final class FieldWidthAction extends Lambda implements Function3 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(3538);
    }

    /**
     * Takes an index, an int value and a text.
     */
    public final native void a(int index, int value, String text);

    static {
        vmppro.init(3537);
    }

    public FieldWidthAction(OrderDetailActivity orderDetailActivity) {
        super(3);
        this.activity = orderDetailActivity;
    }

    @Override
    public native Object invoke(Object first, Object second, Object third);
}
