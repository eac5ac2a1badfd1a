/*
 * Plus-button callback that raises the count by one through addOrCutTicket, which stops at
 * ticketCount with a toast and otherwise has the server price the new count.
 */
package com.torbetix.app.couponmall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OnTicketAction extends Lambda implements Function0 {
    public final CouponMallBuyDetailActivity activity;

    static {
        vmppro.init(2507);
        vmppro.init(2506);
    }

    public OnTicketAction(CouponMallBuyDetailActivity activity) {
        super(0);
        this.activity = activity;
    }


    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        CouponMallBuyDetailActivity._access$addOrCutTicket(activity, true);
    }

}
