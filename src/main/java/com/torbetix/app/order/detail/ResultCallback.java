package com.torbetix.app.order.detail;

import app.network.ApiClient;

import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ResultCallback extends Lambda implements Function3 {
	/**
	 * The coupon or the package order detail screen; holds it strongly for as long as this
	 * callback is referenced.
	 */
	public final NetworkTempleteActivity activity;

	static {
		vmppro.init(4164);
		vmppro.init(4163);
		vmppro.init(5181);
		vmppro.init(5180);
	}

	public ResultCallback(CouponOrderDetailActivity activity) {
		// Arity 3 matches Function3.
		super(3);
		this.activity = activity;
	}

	public ResultCallback(PackageOrderDetailActivity activity) {
		super(3);
		this.activity = activity;
	}

	/**
	 * Error of the cancel request: 17002 means the order is already cancelled, so the dialog
	 * closes and the detail reloads; other errors are shown.
	 */
	public final void a(int code, int status, String message) {
		if (status == 17002) {
			CancelOrderDialog.Companion.dismiss();
			this.activity.requestData(true);
		} else {
			ApiClient.INSTANCE.initialize(this.activity, message == null ? "" : message);
		}
	}

	@Override
	public Object invoke(Object first, Object second, Object third) {
		a(((Number) first).intValue(), ((Number) second).intValue(), (String) third);
		return Unit.INSTANCE;
	}
}
