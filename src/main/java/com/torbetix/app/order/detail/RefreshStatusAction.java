/*
 * Reloads the current order from the server as a no-argument Kotlin function.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 点击订单状态
 */
public final class RefreshStatusAction extends Lambda implements Function0 {
    static {
        vmppro.init(5492);
        vmppro.init(5491);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public RefreshStatusAction(HotelOrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void perform() {
        // mId is read at call time, so an id changed by a new intent is the one reloaded.
        this.activity.requestOrderDetail(this.activity.mId);
    }
}
