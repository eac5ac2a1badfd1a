/*
 * One-argument callback shared through INSTANCE. invoke casts its argument to String, passes it to
 * a, and returns Unit. a has an empty body.
 */
package com.torbetix.app.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class InputChangeAction extends Lambda implements Function1 {

    public static final InputChangeAction INSTANCE;

    static {
        vmppro.init(1602);
        vmppro.init(1601);
        INSTANCE = new InputChangeAction();
    }

    public InputChangeAction() {
        super(1);
    }

    public final void a(String str) {

    }

    @Override
    public Object invoke(Object value) {
        a((String) value);
        return Unit.INSTANCE;
    }
}
