/*
 * Success callback of the captcha view. It stores the two strings on the activity, replacing null
 * with an empty string, and then places the order through getCouponSave, which sends them as
 * cbticket and randstr.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnSmsSentResult extends Lambda implements Function2 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(2474);
        vmppro.init(2473);
    }

    public OnSmsSentResult(CouponMallBuyDetailActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void a(String smsRandStr, String smsTicketCode) {
        // The captcha was solved: its ticket and random string go with the order.
        CouponMallBuyDetailActivity._access$setSmsRandStr$p(activity, smsRandStr != null ? smsRandStr : "");
        CouponMallBuyDetailActivity._access$setSmsTicketCode$p(activity, smsTicketCode != null ? smsTicketCode : "");
        // The order goes out right after the strings are stored, so n() reads the new values.
        CouponMallBuyDetailActivity._access$getCouponSave(activity);
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The captcha view answers (ticket, random string).
        a((String) second, (String) first);
        return Unit.INSTANCE;
    }

}
