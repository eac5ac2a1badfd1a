/*
 * Builds and sends the request that prices the current count, reading every field from the
 * activity at call time. a() passes it through the login guard, onReLoginSuccess calls it
 * directly, and n() and this class wrap an instance in the failure handlers. Success is handled in
 * submitSucess as code 1.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.network.ApiClient;
import com.torbetix.app.couponmall.model.CouponChangeNumRequest;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
public final class OnRefreshAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(3520);
        vmppro.init(3519);
    }

    public OnRefreshAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Prices the chosen count on the server (request 1); a refusal puts the count back.
        CouponChangeNumRequest request = new CouponChangeNumRequest();
        CouponMallDetailResponse.CouponData data = CouponMallBuyDetailActivity._access$getMNetData$p(activity);
        // Uses the intent id until the detail has loaded.
        request.setId(data != null ? data.getId() : activity.getMId());
        request.setCoupon_num(String.valueOf(CouponMallBuyDetailActivity._access$getMTicketNumber$p(activity)));
        request.setRightId(CouponMallBuyDetailActivity._access$getMRightId$p(activity));
        request.setTicketCode(CouponMallBuyDetailActivity._access$getMTicketCode$p(activity));
        request.setLevelId(CouponMallBuyDetailActivity._access$getMLevelId$p(activity));
        request.setLevelType(CouponMallBuyDetailActivity._access$getMLevelType$p(activity));
        request.setSource("APP");
        // Member mode uses the member endpoint with ResultHandler, and regular mode uses
        // ErrorHandler; both roll the count back in the same way.
        if (CouponMallBuyDetailActivity._access$isMember$p(activity)) {
            request.set_member(Integer.valueOf(1));
            activity.submitData(1, ApiClient.INSTANCE.getApi().changeMemberPaidCouponNum(request), new ResultHandler(this));
        } else {
            request.set_member(Integer.valueOf(0));
            activity.submitData(1, ApiClient.INSTANCE.getApi().changeCouponNum(request), new ErrorHandler(this));
        }
    }

}
