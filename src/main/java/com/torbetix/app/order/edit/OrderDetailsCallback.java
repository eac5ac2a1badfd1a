/*
 * Receives the order detail list from the ticket view's saveOrder and hands it to the activity's
 * save step. That step checks the contacts, stores the list in the order body and sends captcha
 * check request 18.
 */
package com.torbetix.app.order.edit;

import com.torbetix.app.order.edit.model.OrderRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OrderDetailsCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(4681);
        vmppro.init(4680);
    }

    @Override
    public Object invoke(Object detailData) {
        // The unchecked cast expects an ArrayList of OrderRequest.OrderDetailData. Another list
        // type only fails later, when its elements are read as that type.
        a((ArrayList<OrderRequest.OrderDetailData>) detailData);
        return Unit.INSTANCE;
    }

    public final void a(ArrayList<OrderRequest.OrderDetailData> detailData) {
        OrderEditActivity._access$saveOrder(this.activity, detailData);
    }

    public OrderDetailsCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
