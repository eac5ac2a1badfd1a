/*
 * Invoice click action shared by the coupon and hotel order detail screens. invoke checks the
 * class of the stored screen and sets that screen's invoice flag.
 */
package com.torbetix.app.order.detail;

import app.order.detail.track.OrderDetailTracker;

import com.torbetix.app.base.NetworkTempleteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 处理开票: the invoice page opened, so the coupon or hotel order detail reloads on return.
 */
public final class EInvoiceAction extends Lambda implements Function0 {
	public final NetworkTempleteActivity activity;

	static {
		vmppro.init(2806);
		vmppro.init(2805);
		vmppro.init(5306);
		vmppro.init(5305);
	}

	public EInvoiceAction(CouponOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public EInvoiceAction(HotelOrderDetailActivity activity) {
		super(0);
		this.activity = activity;
	}

	public final void invoke_2() {
		// Only the coupon screen also records a tracking event; the hotel screen just has
		// isClickEInvoice set directly. The two constructors accept only these two screen classes.
		if (this.activity instanceof CouponOrderDetailActivity) {
			OrderDetailTracker.INSTANCE.trackInvoiceClick();
			CouponOrderDetailActivity._access$setClickEInvoice$p((CouponOrderDetailActivity) this.activity, true);
		} else if (this.activity instanceof HotelOrderDetailActivity) {
			((HotelOrderDetailActivity) this.activity).isClickEInvoice = true;
		}
	}


	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
