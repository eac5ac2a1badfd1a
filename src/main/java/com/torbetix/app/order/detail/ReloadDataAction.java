/*
 * Asks the detail screen to submit its data request again, as a no-argument Kotlin function.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 重新请求数据
 */
public final class ReloadDataAction extends Lambda implements Function0 {
    static {
        vmppro.init(4661);
        vmppro.init(4660);
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public ReloadDataAction(HotelOrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void perform() {
        // reSubmitData reloads the order for the activity's current mId, the same path as a manual
        // refresh.
        this.activity.reSubmitData();
    }
}
