/*
 * Rebinds the order section of the detail screen as a no-argument Kotlin function.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 绑定订单数据
 */
public final class OrderDataBinder extends Lambda implements Function0 {
    static {
        vmppro.init(3178);
        vmppro.init(3177);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public OrderDataBinder(HotelOrderDetailActivity activity, OrderDetailResponse.OrderDetailData data) {
        super(0);
        this.activity = activity;
    }

    public final void perform() {
        // Reads mNetData when it runs, not when it is built, so it binds the latest loaded order;
        // with no order loaded it does nothing.
        OrderDetailResponse.OrderDetailData data = this.activity.mNetData;
        if (data != null) {
            this.activity.bindOrderData(data);
        }
    }
}
