package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback; only the activity is kept.
 */
public final class ShowMapAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;

    static {
        vmppro.init(6626);
    }

    public final native void invoke_2();

    static {
        vmppro.init(6625);
    }

    /**
     * The data argument is accepted but not stored.
     */
    public ShowMapAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
    }

    @Override
    public native Object invoke();
}
