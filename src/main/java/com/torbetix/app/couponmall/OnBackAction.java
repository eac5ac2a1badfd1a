/*
 * Stateless zero-argument callback whose call does nothing but return Unit; the single INSTANCE
 * made in the static block can be shared by every caller.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnBackAction extends Lambda implements Function0 {
    public static final OnBackAction INSTANCE;

    static {
        vmppro.init(1591);
        vmppro.init(1590);
        INSTANCE = new OnBackAction();
    }

    public OnBackAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Default callback: nothing to do.
    }

}
