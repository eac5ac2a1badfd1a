package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Stateless, so the single shared INSTANCE serves every caller and is created at class load.
 */
public final class PaymentSortConsumer extends Lambda implements Function1 {
    public static final PaymentSortConsumer INSTANCE;

    static {
        vmppro.init(3075);
        vmppro.init(3074);
        INSTANCE = new PaymentSortConsumer();
    }

    /**
     * Receives the stored payment sort list string, which may be empty when no preference is
     * saved.
     */
    public final native void a(String sortList);

    @Override
    public native Object invoke(Object value);

    public PaymentSortConsumer() {
        super(1);
    }
}
