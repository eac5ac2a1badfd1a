/*
 * Passes an order detail list into the same activity save step as OrderDetailsCallback: contacts
 * check, body update, then captcha check request 18.
 */
package com.torbetix.app.order.edit;

import com.torbetix.app.order.edit.model.OrderRequest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OrderDetailsChangeCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(1684);
        vmppro.init(1683);
    }

    @Override
    public Object invoke(Object details) {
        // Same unchecked cast as OrderDetailsCallback. The element type is not checked here.
        a((ArrayList<OrderRequest.OrderDetailData>) details);
        return Unit.INSTANCE;
    }

    public final void a(ArrayList<OrderRequest.OrderDetailData> details) {
        OrderEditActivity._access$saveOrder(this.activity, details);
    }

    public OrderDetailsChangeCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
