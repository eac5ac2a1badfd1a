/*
 * Zero-argument Kotlin function singleton whose invoke always returns boxed false.
 * VipEquityActivity passes INSTANCE to mergeRequest with the benefit list request made after a top
 * card tab is clicked.
 */
package com.torbetix.app.vip;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabClickFalseSupplier extends Lambda implements Function0 {
    public static final TabClickFalseSupplier INSTANCE = new TabClickFalseSupplier();

    @Override
    public Object invoke() {
        return supplyFalse();
    }

    public TabClickFalseSupplier() {
        super(0);
    }

    /**
     * @return false
     */
    public final boolean supplyFalse() {
        return false;
    }
}
