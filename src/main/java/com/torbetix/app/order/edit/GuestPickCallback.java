/*
 * Callback given to the ticket view in initView. It forwards the guest it receives to the
 * activity's coupon check for that single guest.
 */
package com.torbetix.app.order.edit;

import com.torbetix.app.order.edit.model.GuestListResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class GuestPickCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(5708);
        vmppro.init(5707);
    }

    @Override
    public Object invoke(Object item) {
        a((GuestListResponse.GuestListData) item);
        return Unit.INSTANCE;
    }

    /**
     * With a guest given, the check clears all chosen coupons, not only the matching one, when any
     * coupon's gov id equals that guest's card. It then prices the order again.
     */
    public final void a(GuestListResponse.GuestListData item) {
        // A guest was taken off the order: coupons bound to that guest's card are dropped.
        OrderEditActivity._access$clearCouponInfo(this.activity, item);
    }

    public GuestPickCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
