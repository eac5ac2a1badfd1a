/*
 * Cancel button action for the coupon order detail. It opens CancelOrderDialog and passes it a
 * CancelOrderCallback that holds this action, so the callback can reach the loaded order data and
 * the screen.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;

public final class CancelOrderAction extends Lambda implements Function0 {
	public final OrderDetailResponse.OrderDetailData data;
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(5713);
		vmppro.init(5712);
	}

	public CancelOrderAction(OrderDetailResponse.OrderDetailData data, CouponOrderDetailActivity activity) {
		super(0);
		this.data = data;
		this.activity = activity;
	}

	public final void invoke_2() {
	    // No request is sent here; the cancel call is made only when the dialog reports SURE to
	    // the callback.
	    CancelOrderDialog.Companion.show(this.activity, new CancelOrderCallback(this));
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
