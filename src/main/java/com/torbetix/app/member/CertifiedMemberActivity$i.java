/*
 * A stateless one-argument callback kept as a single INSTANCE. Invoking it casts the argument to
 * String and forwards it to OrderNumberAction.INSTANCE.a, then returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$i extends Lambda implements Function1 {
    public static final CertifiedMemberActivity$i INSTANCE;

    static {
        vmppro.init(4072);
        vmppro.init(4071);
        INSTANCE = new CertifiedMemberActivity$i();
    }

    public CertifiedMemberActivity$i() {
        super(1);
    }

    public final void showToast(String message) {
        OrderNumberAction.INSTANCE.a(message);
    }

    @Override
    public Object invoke(Object message) {
        // A non-String argument throws ClassCastException, while null passes the cast and is
        // forwarded unchanged.
        showToast((String) message);
        return Unit.INSTANCE;
    }
}
