package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import i.e0.c.a;
import i.e0.d.m_2;

import shellsuperv.vmppro;

/**
 * Zero-argument callback holding the activity and the order data it was built with.
 */
public final class ShowInvoiceAction extends m_2 implements a {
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
