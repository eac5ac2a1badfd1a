/*
 * Click callback for the plan-change row. It stores reason 0 on the activity and then redraws the
 * marks. That order matters because changeState reads chooseType to decide which row is marked.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class PackageRefundChooseReasonActivity$c extends Lambda implements Function0 {
    public final PackageRefundChooseReasonActivity activity;

    static {
        vmppro.init(4605);
        vmppro.init(4604);
    }

    public PackageRefundChooseReasonActivity$c(PackageRefundChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    public final void doInvoke() {
        // Tapping the same row again leaves 0 in place, so a choice can be switched to another row
        // but not undone from here.
        PackageRefundChooseReasonActivity._access$setChooseType$p(this.activity, 0);
        PackageRefundChooseReasonActivity._access$changeState(this.activity);
    }
}
