/*
 * Zero-argument Kotlin lambda holding a final CertifiedMemberActivity reference; the constructor
 * passes arity 0 to Lambda, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowNonAccountViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(2130);
        vmppro.init(2129);
    }

    public final void invoke_2() {
        CertifiedMemberActivity._access$resetAccountOrNonAccountView(this.activity, 1);
    }

    public ShowNonAccountViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
