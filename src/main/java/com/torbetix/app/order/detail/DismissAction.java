/*
 * invoke closes CancelOrderDialog through its companion and returns Unit, so it can be passed
 * anywhere a Function0 is expected. Either order detail screen can construct it.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.base.NetworkTempleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;

public final class DismissAction extends Lambda implements Function0 {
	/**
	 * The coupon or the ticket order detail screen; both start the same action.
	 */
	public final NetworkTempleteActivity activity;

	static {
		vmppro.init(1238);
		vmppro.init(1237);
		vmppro.init(372);
		vmppro.init(371);
	}

	public DismissAction(CouponOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public DismissAction(OrderDetailActivity orderDetailActivity) {
		super(0);
		this.activity = orderDetailActivity;
	}

	public final void invoke_2() {
		// Goes through the dialog's companion rather than through the stored screen.
		CancelOrderDialog.Companion.dismiss();
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
