/*
 * One-argument Kotlin lambda bound to a CertifiedMemberActivity; arity 1 goes to Lambda,
 * invoke(Object) takes the untyped argument, and a(MemberAvailableOrderModel) is the typed counterpart.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.torbetix.app.member.model.MemberAvailableOrderModel;
import shellsuperv.vmppro;

public final class BottomViewAction extends Lambda implements Function1 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(1818);
        vmppro.init(1817);
    }

    public final void a(MemberAvailableOrderModel item) {
        CertifiedMemberActivity._access$setAvailableItem$p(this.activity, item);
        CertifiedMemberActivity._access$setBottomViewData(this.activity, item);
    }

    public BottomViewAction(CertifiedMemberActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        a((MemberAvailableOrderModel) p1);
        return Unit.INSTANCE;
    }
}
