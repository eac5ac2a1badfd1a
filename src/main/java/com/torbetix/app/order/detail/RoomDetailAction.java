/*
 * Opens the cancel-order dialog for the detail screen's current order as a no-argument Kotlin
 * function.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 获取房型信息
 *
 * @param orderId 订单 id
 */
public final class RoomDetailAction extends Lambda implements Function0 {
    static {
        vmppro.init(2271);
        vmppro.init(2270);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public RoomDetailAction(HotelOrderDetailActivity activity, String orderId) {
        super(0);
        this.activity = activity;
    }

    /**
     * mId is read at call time and becomes the order id used in the cancel request path.
     */
    public final void perform() {
        // Cancel asks first; the answer goes to CancelOrderResultHandler.
        this.activity.showCancelOrderDialog(this.activity.mId);
    }
}
