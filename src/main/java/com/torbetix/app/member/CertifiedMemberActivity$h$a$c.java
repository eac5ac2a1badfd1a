/*
 * A stateless no-argument callback shared as a single INSTANCE. Running it only calls
 * NoOpAction.INSTANCE.invoke_2 and returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$h$a$c extends Lambda implements Function0 {
    public static final CertifiedMemberActivity$h$a$c INSTANCE;

    static {
        vmppro.init(1092);
        vmppro.init(1091);
        // INSTANCE is created in the same static block, so it exists as soon as the class has
        // loaded.
        INSTANCE = new CertifiedMemberActivity$h$a$c();
    }

    public CertifiedMemberActivity$h$a$c() {
        super(0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        NoOpAction.INSTANCE.invoke_2();
    }
}
