/*
 * Click callback for the usable-dates row, bound by setupView with the coupon data of that load.
 * It asks the server for the coupon's calendar by coupon id and sku; the reply arrives in the
 * activity's submitSucess under code 3, which opens the calendar dialog titled with the coupon
 * title.
 */
package com.torbetix.app.couponmall;

import com.torbetix.app.couponmall.model.CouponMallDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.network.ApiClient;
import com.torbetix.app.couponmall.model.CouponCalendarRequest;
public final class OnCouponDetailAction extends Lambda implements Function0 {
    public final CouponMallDetailResponse.CouponData data;
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(6112);
        vmppro.init(6111);
    }

    public OnCouponDetailAction(CouponMallDetailResponse.CouponData data, CouponMallBuyDetailActivity activity) {
        super(0);
        this.data = data;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Dates the coupon can be used on (request 3).
        CouponCalendarRequest request = new CouponCalendarRequest();
        request.setCoupon_id(data.getId());
        request.setType_code(data.getSku_id());
        // The failure callback given here only returns Unit.
        activity.submitData(3, ApiClient.INSTANCE.getApi().getCouponCalendar(request), (code, resultCode, message) -> Unit.INSTANCE);
    }

}
