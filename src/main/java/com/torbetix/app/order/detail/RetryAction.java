/*
 * Click handler of the join-member entry: it opens CertifiedMemberActivity with the order id of
 * the detail loaded on the screen. The detail is read at click time through the activity's
 * accessor. Before the first load, or after a load with no data, null is passed as the order id.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.member.CertifiedMemberActivity;

public final class RetryAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(4911);
    }

    public final void invoke_2() {
        // Join as a member with this order.
        OrderDetailResponse.OrderDetailData data = OrderDetailActivity._access$getMNetData$p(this.activity);
        CertifiedMemberActivity.Companion.a(this.activity, data != null ? data.getOrder_id() : null);
    }

    static {
        vmppro.init(4910);
    }

    public RetryAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
