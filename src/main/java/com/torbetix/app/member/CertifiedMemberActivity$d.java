/*
 * A Kotlin no-argument lambda bound to one CertifiedMemberActivity. Each invocation builds a new
 * SubmitAction for that activity, runs its invoke_2, and returns Unit.INSTANCE as Function0
 * requires.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$d extends Lambda implements Function0 {
    /**
     * The same activity is passed to every action this lambda creates.
     */
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3934);
        vmppro.init(3933);
    }

    public CertifiedMemberActivity$d(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        new SubmitAction(this.activity).invoke_2();
    }
}
