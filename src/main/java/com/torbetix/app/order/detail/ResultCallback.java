package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ResultCallback extends Lambda implements Function3 {
	/**
	 * Holds the activity strongly for as long as this callback is referenced.
	 */
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(4164);
		vmppro.init(4163);
	}

	public ResultCallback(CouponOrderDetailActivity activity) {
		// Arity 3 matches Function3.
		super(3);
		this.activity = activity;
	}

	public final native void a(int code, int status, String message);

	@Override
	public native Object invoke(Object first, Object second, Object third);
}
