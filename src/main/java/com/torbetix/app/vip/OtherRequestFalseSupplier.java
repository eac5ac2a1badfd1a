/*
 * Zero-argument Kotlin function singleton whose invoke always returns boxed false.
 * VipEquityActivity passes INSTANCE to mergeRequest with the benefit list request when the level
 * id is not the placeholder.
 */
package com.torbetix.app.vip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherRequestFalseSupplier extends Lambda implements Function0 {
    public static final OtherRequestFalseSupplier INSTANCE = new OtherRequestFalseSupplier();

    @Override
    public Object invoke() {
        return supplyFalse();
    }

    public OtherRequestFalseSupplier() {
        super(0);
    }

    /**
     * @return false
     */
    public final boolean supplyFalse() {
        return false;
    }
}
