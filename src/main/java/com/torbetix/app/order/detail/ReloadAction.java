/*
 * Click handler of the second method-note entry, the one setupView shows for order types 2 and 3.
 * It records the park-hours click and opens OperationTimeActivity from the detail screen. invoke
 * wraps the work and returns Unit for the Kotlin function interface.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.operation.OperationTimeActivity;

public final class ReloadAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(5132);
    }

    public final void invoke_2() {
        // Park opening hours.
        OrderTracker.INSTANCE.trackParkHoursClick();
        // The detail screen is the launch context; the remaining arguments go to the launcher
        // unchanged.
        OperationTimeActivity.Companion.a(OperationTimeActivity.Companion, this.activity, false, 2, null);
    }

    static {
        vmppro.init(5131);
    }

    public ReloadAction(OrderDetailActivity orderDetailActivity) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
