/*
 * Zero-argument Kotlin lambda capturing one CertifiedMemberActivity at construction; arity 0 goes
 * to Lambda, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowAccountViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(6914);
        vmppro.init(6913);
    }

    public final void invoke_2() {
        CertifiedMemberActivity._access$resetAccountOrNonAccountView(this.activity, 0);
    }

    public ShowAccountViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
