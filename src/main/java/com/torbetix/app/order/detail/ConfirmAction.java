/*
 * Pay button handler of an unpaid order: it records the click, derives the payment type from the
 * loaded detail and opens the payment screen for this order number. The detail is read through the
 * activity's accessor at click time, so the payment type reflects the latest load rather than the
 * load that was current when the button was bound.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.pay.PaymentActivity;

public final class ConfirmAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(6668);
    }

    public ConfirmAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_pay");
        // Multi-park orders (11) are paid as type 12; an unloaded detail pays as type 1.
        OrderDetailResponse.OrderDetailData data = OrderDetailActivity._access$getMNetData$p(this.activity);
        // Example: order_type 4 stays 4; a null detail or a null order_type both give 1 before the
        // multi-park check below.
        int orderType = data != null && data.getOrder_type() != null ? data.getOrder_type().intValue() : 1;
        if (orderType == 11) {
            orderType = 12;
        }
        // The order number is the one retriveIntent read from the intent's "id" extra, with ""
        // when that extra was missing.
        PaymentActivity.Companion.a(PaymentActivity.Companion, this.activity, OrderDetailActivity._access$getMId$p(this.activity), orderType, true, false, false, null, 112, null);
    }

    static {
        vmppro.init(6667);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
