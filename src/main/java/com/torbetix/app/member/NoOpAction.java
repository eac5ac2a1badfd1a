/*
 * Stateless zero-argument Kotlin lambda; since it captures nothing, the one INSTANCE built in the
 * static initialiser is shared by every caller.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE;

    static {
        vmppro.init(1430);
        vmppro.init(1429);
        INSTANCE = new NoOpAction();
    }

    public final void invoke_2() {
        // The confirmation was declined: nothing is sent.
    }

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
