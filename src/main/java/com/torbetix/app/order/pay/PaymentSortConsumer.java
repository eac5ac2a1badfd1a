/*
 * Shared one-argument callback that passes a string to NativePrefs.b, under the same file and key
 * names the PaymentActivity constructor uses with NativePrefs.a.
 */
package com.torbetix.app.order.pay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.nativestore.NativePrefs;
public final class PaymentSortConsumer extends Lambda implements Function1 {
    public static final PaymentSortConsumer INSTANCE;

    static {
        vmppro.init(3075);
        vmppro.init(3074);
        INSTANCE = new PaymentSortConsumer();
    }

    public final void a(String sortList) {
        // A null argument is passed on as an empty string.
        NativePrefs.b("sp_common_system", "key_payment_sort_list", sortList == null ? "" : sortList);
    }

    @Override
    public Object invoke(Object value) {
        a((String) value);
        return Unit.INSTANCE;
    }

    public PaymentSortConsumer() {
        super(1);
    }
}
