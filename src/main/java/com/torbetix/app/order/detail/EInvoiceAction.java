package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class EInvoiceAction extends Lambda implements Function0 {
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(2806);
		vmppro.init(2805);
	}

	public EInvoiceAction(CouponOrderDetailActivity activity) {
		// Arity 0 matches Function0; the activity stays reachable while this action is referenced.
		super(0);
		this.activity = activity;
	}

	public final native void invoke_2();


	@Override
	public native Object invoke();
}
