/*
 * Zero-argument Kotlin function singleton whose invoke always returns boxed false.
 * VipEquityActivity passes INSTANCE to mergeRequest with the benefits request it makes after
 * resolving the placeholder level id.
 */
package com.torbetix.app.vip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BenefitsRequestFalseSupplier extends Lambda implements Function0 {
    public static final BenefitsRequestFalseSupplier INSTANCE = new BenefitsRequestFalseSupplier();

    @Override
    public Object invoke() {
        return supplyFalse();
    }

    public BenefitsRequestFalseSupplier() {
        super(0);
    }

    /**
     * @return false
     */
    public final boolean supplyFalse() {
        return false;
    }
}
