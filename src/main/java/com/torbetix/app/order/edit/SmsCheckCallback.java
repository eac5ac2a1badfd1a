/*
 * Passed to the ticket view with a guest delete event. It forwards the boolean to the activity,
 * which sets the pay button from it and checks the chosen coupons against all selected guests.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class SmsCheckCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(4653);
        vmppro.init(4652);
    }

    @Override
    public Object invoke(Object isOpen) {
        a(((Boolean) isOpen).booleanValue());
        return Unit.INSTANCE;
    }

    public final void a(boolean isOpen) {
        this.activity.a(isOpen);
    }

    public SmsCheckCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
