/*
 * Passed to the ticket view with a guest update event. It forwards the boolean to the same
 * activity step: pay button state, then a coupon check against all selected guests.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class SmsOpenCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(6317);
        vmppro.init(6316);
    }

    @Override
    public Object invoke(Object isOpen) {
        a(((Boolean) isOpen).booleanValue());
        return Unit.INSTANCE;
    }

    public final void a(boolean isOpen) {
        this.activity.a(isOpen);
    }

    public SmsOpenCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
