/*
 * Zero-argument Kotlin function singleton whose invoke always returns boxed false.
 * VipEquityActivity passes INSTANCE to mergeRequest with its first request, the user level list,
 * in requestData.
 */
package com.torbetix.app.vip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultRequestFalseSupplier extends Lambda implements Function0 {
    public static final DefaultRequestFalseSupplier INSTANCE = new DefaultRequestFalseSupplier();

    @Override
    public Object invoke() {
        return supplyFalse();
    }

    public DefaultRequestFalseSupplier() {
        super(0);
    }

    /**
     * @return false
     */
    public final boolean supplyFalse() {
        return false;
    }
}
