/*
 * Shared no-op passed as the captcha view's dismiss callback; the single INSTANCE from the static
 * block is reused for every display.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnDismissAction extends Lambda implements Function0 {
    public static final OnDismissAction INSTANCE;

    static {
        vmppro.init(512);
        vmppro.init(511);
        INSTANCE = new OnDismissAction();
    }

    public OnDismissAction() {
        super(0);
    }


    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The captcha was closed without an answer: nothing is ordered.
    }

}
