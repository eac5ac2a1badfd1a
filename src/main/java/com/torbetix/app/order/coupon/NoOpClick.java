/*
 * A shared no-argument function that does nothing and returns Unit. CouponChooseReasonActivity
 * passes INSTANCE as the title bar's service-icon click, together with false for that icon.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class NoOpClick extends Lambda implements Function0 {
    public static final NoOpClick INSTANCE;

    static {
        vmppro.init(565);
        vmppro.init(564);
        INSTANCE = new NoOpClick();
    }

    public NoOpClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Nothing happens on this click.
    }
}
