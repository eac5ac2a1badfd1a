/*
 * A no-argument callback that opens the join-member screen through
 * VipJoinMemberActivity.Companion.start. It passes the bound activity as the starting context and
 * returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.vip.VipJoinMemberActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$g extends Lambda implements Function0 {
    /**
     * This is the activity that is handed to start on every run.
     */
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(6720);
        vmppro.init(6719);
    }

    public CertifiedMemberActivity$g(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // No pass to certify yet: the member offer is opened.
        VipJoinMemberActivity.Companion.start(this.activity);
    }
}
