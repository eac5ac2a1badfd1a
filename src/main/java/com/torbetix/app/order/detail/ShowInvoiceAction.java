package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback holding the activity and the order data it was built with.
 */
public final class ShowInvoiceAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(1632);
    }

    public final native void invoke_2();

    /**
     * The data stays the snapshot passed in and is not refreshed.
     */
    public ShowInvoiceAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(1631);
    }

    @Override
    public native Object invoke();
}
