/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor gives Lambda
 * arity 0, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefreshAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(4537);
        vmppro.init(4536);
    }

    public final void invoke_2() {
        this.activity.a(true);
    }

    public RefreshAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
