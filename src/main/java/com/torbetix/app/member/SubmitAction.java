/*
 * Zero-argument Kotlin lambda capturing one CertifiedMemberActivity; the constructor passes arity
 * 0 to Lambda, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class SubmitAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(5041);
        vmppro.init(5040);
    }

    public final void invoke_2() {
        this.activity.o();
    }

    public SubmitAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
