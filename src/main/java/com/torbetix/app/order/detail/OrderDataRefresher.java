/*
 * Rebinds the room section of the detail screen with an order held since construction, as a
 * no-argument Kotlin function.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 刷新订单状态
 * @param data 订单数据
 */
public final class OrderDataRefresher extends Lambda implements Function0 {
    static {
        vmppro.init(5593);
        vmppro.init(5592);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    public OrderDataRefresher(HotelOrderDetailActivity activity, OrderDetailResponse.OrderDetailData data) {
        super(0);
        this.activity = activity;
        this.data = data;
    }

    public final void perform() {
        // Uses the captured data, not the activity's mNetData, so a reload after construction does
        // not change what gets bound.
        this.activity.bindRoomData(this.data);
    }
}
