/*
 * A shared callback that does nothing. The activity passes its single INSTANCE to the captcha view
 * as the second action when a captcha is shown before paying.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE;

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {

    }

    public EmptyAction() {
        super(0);
    }

    static {
        vmppro.init(94);
        vmppro.init(93);
        // Created once in the static block, so every use shares the same object.
        INSTANCE = new EmptyAction();
    }
}
