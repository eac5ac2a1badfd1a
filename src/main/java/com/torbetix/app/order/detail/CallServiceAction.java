/*
 * Click action that records an AI customer service event and then opens CustomerServiceActivity
 * from whichever order detail screen built it. Both constructors store the screen in one
 * NetworkTempleteActivity field. invoke runs the work and returns Unit, as Function0 requires.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.base.NetworkTempleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.ai.CustomerServiceActivity;

public final class CallServiceAction extends Lambda implements Function0 {
	/**
	 * The coupon or the ticket order detail screen; both start the same action.
	 */
	public final NetworkTempleteActivity activity;

	static {
		vmppro.init(798);
		vmppro.init(797);
		vmppro.init(3549);
		vmppro.init(3548);
	}

	public CallServiceAction(CouponOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public CallServiceAction(OrderDetailActivity orderDetailActivity) {
		super(0);
		this.activity = orderDetailActivity;
	}

	public final void invoke_2() {
		// Tracking runs first, so the event is recorded even if starting the next screen then
		// throws.
		OrderTracker.INSTANCE.trackAiCustomer();
		CustomerServiceActivity.Companion.start(this.activity);
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
