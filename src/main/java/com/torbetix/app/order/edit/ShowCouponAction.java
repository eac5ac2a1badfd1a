/*
 * Coupon row action. It opens the coupon chooser with the activity's coupon request, the coupons
 * chosen so far and the gov-id flag from the coupon count answer.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.couponmall.model.UsercouponCountResponse;
public final class ShowCouponAction extends Lambda implements Function0 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(3221);
        vmppro.init(3220);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The coupons page gets this order's coupon request and the coupons chosen so far.
        UsercouponCountResponse.UsercouponCountData data = OrderEditActivity._access$getNetDateUsercouponCountResponse$p(this.activity);
        // The flag is null until request 10 has answered and stored the count data. The activity
        // reads a returned selection in onActivityResult under result code 10000.
        ChooseCouponActivity.Companion.start(this.activity, OrderEditActivity._access$getUserCouponData(this.activity),
                OrderEditActivity._access$getMChooseCoupon$p(this.activity), data != null ? data.getHasNeedGovIdCoupon() : null);
    }

    public ShowCouponAction(OrderEditActivity activity) {
        super(0);
        this.activity = activity;
    }
}
