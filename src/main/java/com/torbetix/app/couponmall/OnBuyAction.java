/*
 * Handles the pay button on the purchase screen. It checks that a positive count has a non-zero
 * priced total, closes the price menu, records the confirmed count as the activity's body, and
 * hands OnLoginAction to the login guard, which starts the captcha check and then the order.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.alarm.ToastUtils;
import app.extensions.LoginGuardKt;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponChangeNumRequest;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView;
public final class OnBuyAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(5552);
        vmppro.init(5551);
    }

    public OnBuyAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        CouponChangeNumResponse.CouponChangeNumData cart = CouponMallBuyDetailActivity._access$getMCartCalculationData$p(activity);
        // A missing pricing reply or total counts as "0.00", so pressing pay before the first
        // successful pricing only shows the price toast.
        String total = cart != null && cart.getTotal_price() != null ? cart.getTotal_price() : "0.00";
        // Nothing is ordered for a zero total.
        if (CouponMallBuyDetailActivity._access$getMTicketNumber$p(activity) <= 0 || total.equals("0") || total.equals("0.00")) {
            ToastUtils.show(CodeUtil.getString(R.string.error_price_tips));
            return;
        }
        ((CouponPayDetailMenuView) activity._$_findCachedViewById(R.id.pay_detail_view)).close();
        // The stored body marks that the buyer confirmed this count; the order is built from it later.
        CouponChangeNumRequest body = new CouponChangeNumRequest();
        CouponMallDetailResponse.CouponData data = CouponMallBuyDetailActivity._access$getMNetData$p(activity);
        // Falls back to the intent id when the detail has not loaded yet.
        body.setId(data != null ? data.getId() : activity.getMId());
        body.setCoupon_num(String.valueOf(CouponMallBuyDetailActivity._access$getMTicketNumber$p(activity)));
        activity.setBody(body);
        LoginGuardKt.requireLogin(activity, new OnLoginAction(activity));
    }

}
