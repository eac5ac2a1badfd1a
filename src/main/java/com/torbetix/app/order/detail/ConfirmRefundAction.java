/*
 * Refund button action for the coupon order detail. It tracks the click and, when the order has an
 * id, opens CouponChooseReasonActivity with that id, the coupon's refund rules, and the member and
 * birthday flags of the loaded data.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderDetailTracker;
import com.torbetix.app.order.detail.model.CouponInfo;
import com.torbetix.app.order.coupon.CouponChooseReasonActivity;

public final class ConfirmRefundAction extends Lambda implements Function0 {
	public final OrderDetailResponse.OrderDetailData data;
	public final CouponOrderDetailActivity activity;

	static {
		vmppro.init(5488);
		vmppro.init(5487);
	}

	public ConfirmRefundAction(OrderDetailResponse.OrderDetailData data, CouponOrderDetailActivity activity) {
		super(0);
		this.data = data;
		this.activity = activity;
	}

	public final void invoke_2() {
	    // Tracking runs before the id check, so a click on an order without an id is still counted
	    // but opens nothing.
	    OrderDetailTracker.INSTANCE.trackRefund();
	    String orderId = this.data.getOrder_id();
	    if (orderId == null) {
	        return;
	    }
	    CouponInfo couponInfo = this.data.getCoupon_info();
	    // When coupon_info is missing, null is passed as the refund rules and the screen still
	    // opens.
	    CouponChooseReasonActivity.Companion.a(this.activity, orderId, couponInfo != null ? couponInfo.getRefund_rules() : null,
	            Boolean.valueOf(this.data.isMember()), Boolean.valueOf(this.data.isBirthdayCoupon()));
	}

	@Override
	public Object invoke() {
		invoke_2();
		return Unit.INSTANCE;
	}
}
