/*
 * Wraps closing the order detail screen as a no-argument Kotlin function, so code that expects a
 * () -> Unit callback can finish the activity it was built with.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 结束页面
 */
public final class ActivityFinishAction extends Lambda implements Function0 {
    static {
        vmppro.init(45);
        vmppro.init(44);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE because the Kotlin Function0 contract needs a return value.
        perform();
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public ActivityFinishAction(HotelOrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void perform() {
        this.activity.finish();
    }
}
