/*
 * Function0 that holds the refund-reason activity. When invoked, it starts the customer-service
 * screen with that activity as context. initView hands it to setServiceIcon with false as the
 * first argument.
 */
package com.torbetix.app.order.refund;

import com.torbetix.app.ai.CustomerServiceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class PackageRefundChooseReasonActivity$g extends Lambda implements Function0 {
    public final PackageRefundChooseReasonActivity activity;

    static {
        vmppro.init(1982);
        vmppro.init(1981);
    }

    public PackageRefundChooseReasonActivity$g(PackageRefundChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    /**
     * The title bar's service icon opens customer service.
     */
    public final void doInvoke() {
        // The activity itself is passed as the Context that start needs.
        CustomerServiceActivity.Companion.start(this.activity);
    }
}
