/*
 * Callback that does nothing when invoked; INSTANCE is created once in the static block so callers
 * share one object rather than making new ones.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class NoopAction extends Lambda implements Function0 {

    public static final NoopAction INSTANCE;

    static {
        vmppro.init(2744);
        vmppro.init(2743);
        INSTANCE = new NoopAction();
    }

    public NoopAction() {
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
