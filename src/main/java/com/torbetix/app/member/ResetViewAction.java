/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor gives Lambda
 * arity 0, and invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.member.widget.AccountOrderView;
import com.torbetix.app.member.widget.NonAccountOrderView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ResetViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(5214);
        vmppro.init(5213);
    }

    public final void invoke_2() {
        ((AccountOrderView) this.activity.findViewById(R.id.certified_account_view)).resetOrderView();
        ((NonAccountOrderView) this.activity.findViewById(R.id.certified_non_account_view)).reset();
        CertifiedMemberActivity._access$setSelectAvailableItem$p(this.activity, null);
    }

    public ResetViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
