/*
 * Models the body of a coupon refund quantity change: the order, the coupon count as a string and
 * the refunded sku items, each named only by an info_id. Every field is public and also has a
 * getter and setter that read and write that same field, so both routes see one value.
 */
package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class CouponRefundChangeNumRequest {

	public String coupon_num;

	public String order_id;

	/**
	 * The list object is stored and returned as is. CouponRefundSaveRequest reuses this nested
	 * PhotoRefundItem type for its own item list.
	 */
	public ArrayList<PhotoRefundItem> refund_sku_data;

	static {
		vmppro.init(6943);
		vmppro.init(6942);
		vmppro.init(6941);
		vmppro.init(6940);
		vmppro.init(6939);
		vmppro.init(6938);
	}

	@Keep
	public static final class PhotoRefundItem {

		public String info_id;

		static {
			vmppro.init(3257);
			vmppro.init(3256);
		}

		public final String getInfo_id() {
		    return this.info_id;
		}

		public final void setInfo_id(String info_id) {
		    this.info_id = info_id;
		}

	}

	public final String getCoupon_num() {
	    return this.coupon_num;
	}

	public final void setCoupon_num(String coupon_num) {
	    this.coupon_num = coupon_num;
	}

	public final String getOrder_id() {
	    return this.order_id;
	}

	public final void setOrder_id(String order_id) {
	    this.order_id = order_id;
	}

	public final ArrayList<PhotoRefundItem> getRefund_sku_data() {
	    return this.refund_sku_data;
	}

	public final void setRefund_sku_data(ArrayList<PhotoRefundItem> photo_refund_sku_data) {
	    this.refund_sku_data = photo_refund_sku_data;
	}

}
