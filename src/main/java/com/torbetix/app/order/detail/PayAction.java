package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class PayAction extends Lambda implements Function0 {
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(4532);
		vmppro.init(4531);
	}

	public PayAction(OrderDetailResponse.OrderDetailData data, CouponOrderDetailActivity activity) {
		// Arity 0 matches Function0; the activity stays reachable for as long as this action is
		// referenced.
		super(0);
		this.activity = activity;
	}

	public final native void invoke_2();

	@Override
	public native Object invoke();
}
