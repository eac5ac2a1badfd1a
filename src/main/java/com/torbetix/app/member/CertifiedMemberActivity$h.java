/*
 * A no-argument callback that, when invoked, runs a new QueryUserInfoAction for the bound activity
 * and returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$h extends Lambda implements Function0 {
    /**
     * The nested observer and callbacks also read this field through their this$0 references.
     */
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3696);
        vmppro.init(3695);
    }

    public CertifiedMemberActivity$h(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        new QueryUserInfoAction(this.activity).invoke_2();
    }
}
