/*
 * Rebook button action: invoke calls CouponOrderDetailActivity.p() through the static bridge. That
 * method picks the voucher mall, the member buy page, the buy page or the mall from the loaded
 * detail.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReBookAction extends Lambda implements Function0 {
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(4252);
		vmppro.init(4251);
	}

	public ReBookAction(CouponOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public final void invoke_2() {
	    CouponOrderDetailActivity._access$clickReBook(this.activity);
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
