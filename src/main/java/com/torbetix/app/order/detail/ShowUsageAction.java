/*
 * Calendar click of the multi-park card view for order type 11. It records the click, marks the
 * calendar kind as "MultiplePark" on the activity and triggers the calendar request through
 * _access$memberCalendar. The reply reaches submitSucess, which hands memberId to the calendar
 * dialog.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;

public final class ShowUsageAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(1588);
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_see_calendar");
        // The calendar kind must be set first: the reply is shown by it.
        this.activity.memberId = "MultiplePark";
        // The request window and sku come from the activity's own loaded detail.
        OrderDetailActivity._access$memberCalendar(this.activity);
    }

    public ShowUsageAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(1587);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
