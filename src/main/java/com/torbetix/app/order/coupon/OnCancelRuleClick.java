/*
 * Shows the coupon's cancel rules. On invoke, it reads the activity's data extra through a static
 * accessor. When that extra is present, it opens PhotoPassServiceDialog with those notices and the
 * ticket_msg_refund string. The activity attaches it to the rule title, and OnTipsClick reuses it.
 */
package com.torbetix.app.order.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import java.util.ArrayList;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog;
public final class OnCancelRuleClick extends Lambda implements Function0 {
    public final CouponChooseReasonActivity activity;

    static {
        vmppro.init(5446);
        vmppro.init(5445);
    }

    public OnCancelRuleClick(CouponChooseReasonActivity couponChooseReasonActivity) {
        super(0);
        this.activity = couponChooseReasonActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The cancel rules come from the optional "data" extra; without them no dialog is shown.
        ArrayList list = CouponChooseReasonActivity._access$getMCancelRule$p(activity);
        if (list != null) {
            PhotoPassServiceDialog.Companion.show6(activity, list, CodeUtil.getResString(R.string.ticket_msg_refund), null);
        }
    }
}
