/*
 * Pay button action for an unpaid coupon order. It tracks the click and opens PaymentActivity for
 * the screen's id, marked with the COUPON ticket type value.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderDetailTracker;
import com.torbetix.app.order.pay.PaymentActivity;
import app.order.edit.enummap.TicketType2;

public final class PayAction extends Lambda implements Function0 {
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(4532);
		vmppro.init(4531);
	}

	public PayAction(OrderDetailResponse.OrderDetailData data, CouponOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public final void invoke_2() {
	    OrderDetailTracker.INSTANCE.trackPay();
	    // The id is read from the screen at click time through _access$getMId$p.
	    PaymentActivity.Companion.a(PaymentActivity.Companion, this.activity, CouponOrderDetailActivity._access$getMId$p(this.activity),
	            TicketType2.COUPON.getValue(), true, false, false, null, 112, null);
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
