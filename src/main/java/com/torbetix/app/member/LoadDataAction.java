/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor passes arity 0
 * to Lambda, and both invoke calls invoke_2.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.member.model.MemberAvailableOrderModel;
import com.torbetix.app.member.widget.AccountOrderView;

import app.util.AppNative;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LoadDataAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3662);
        vmppro.init(3661);
    }

    public final void invoke_2() {
        MemberAvailableOrderModel item = CertifiedMemberActivity._access$getAvailableItem$p(this.activity);
        // The orders are loaded first when the list has not arrived yet.
        if (item == null) {
            this.activity.a(false);
            return;
        }
        ((AccountOrderView) this.activity.findViewById(R.id.certified_account_view)).showMemberAvailableDialog(item.getOrder_list(),
                CertifiedMemberActivity._access$getSelectAvailableItem$p(this.activity), true, AppNative.getString(R.string.member_order_choose));
    }

    public LoadDataAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
