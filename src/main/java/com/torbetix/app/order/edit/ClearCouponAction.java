/*
 * Callback for the ticket view's add-guest button. It checks the chosen coupons against every
 * guest now selected, because it passes no guest to the activity's coupon check.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ClearCouponAction extends Lambda implements Function0 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(1665);
        vmppro.init(1664);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Mask 1 makes the helper drop the null guest argument and pass null, so the check uses
        // the whole selected guest list.
        OrderEditActivity.a(this.activity, null, 1, null);
    }

    public ClearCouponAction(OrderEditActivity activity) {
        super(0);
        this.activity = activity;
    }
}
