/*
 * Shared callback that does nothing: invoke calls the empty invoke_2 and returns Unit, and
 * INSTANCE is built once in the static block so one object can be reused.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction INSTANCE;

    static {
        vmppro.init(2546);
        vmppro.init(2545);
        INSTANCE = new EmptyAction();
    }

    public EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {

    }
}
