/*
 * Carries the final coupon refund submission: a reason, the order id, the coupon count as a string
 * and the same PhotoRefundItem list that CouponRefundChangeNumRequest uses. Each getter and setter
 * reads or writes the public field directly, without checks.
 */
package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class CouponRefundSaveRequest implements Serializable {

	public String refund_reason;
	public String coupon_num;
	public String order_id;
	public ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> refund_sku_data;

	static {
		vmppro.init(793);
		vmppro.init(792);
		vmppro.init(791);
		vmppro.init(790);
		vmppro.init(789);
		vmppro.init(788);
		vmppro.init(787);
		vmppro.init(786);
	}

	public final String getOrder_id() {
	    return this.order_id;
	}

	public final void setOrder_id(String order_id) {
	    this.order_id = order_id;
	}

	public final String getCoupon_num() {
	    return this.coupon_num;
	}

	public final void setCoupon_num(String coupon_num) {
	    this.coupon_num = coupon_num;
	}

	public final String getRefund_reason() {
	    return this.refund_reason;
	}

	public final void setRefund_reason(String refund_reason) {
	    this.refund_reason = refund_reason;
	}

	public final ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> getRefund_sku_data() {
	    return this.refund_sku_data;
	}

	public final void setRefund_sku_data(ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> refund_sku_data) {
	    this.refund_sku_data = refund_sku_data;
	}

}
