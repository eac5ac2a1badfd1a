/*
 * Holds the reply to the refund submission: a BaseResponse that wraps one data object. That object
 * has the text to show, plus the service order's type, product name, package, validity and number.
 * Every value is a plain string, read and written through paired accessors without parsing or
 * checks.
 */
package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

import shellsuperv.vmppro;

@Keep
public final class CouponRefundSaveResponse extends BaseResponse {

	/**
	 * Only a getter exists, so code outside this class fills the reply through this public field;
	 * it is null until then.
	 */
	public CouponRefundSaveData data;

	static {
		vmppro.init(3452);
	}

	public final CouponRefundSaveData getData() {
	    return this.data;
	}

	@Keep
	public static final class CouponRefundSaveData implements Serializable {

		/**
		 * This inner data field is a String and is separate from the outer data object, so getData
		 * on the response and getData on this class return different things.
		 */
		public String data; // 弹框内容
		public String order_type; // 服务单类型
		public String sku_name; // 商品名称
		public String quantity ;// 套餐
		public String validity_period; // 有效期
		public String order_id; // 服务单号

		static {
			vmppro.init(3023);
			vmppro.init(3022);
			vmppro.init(3021);
			vmppro.init(3020);
			vmppro.init(3019);
			vmppro.init(3018);
			vmppro.init(3017);
			vmppro.init(3016);
			vmppro.init(3015);
			vmppro.init(3014);
			vmppro.init(3013);
			vmppro.init(3012);
		}

		public final String getOrder_id() {
		    return this.order_id;
		}

		public final void setOrder_id(String order_id) {
		    this.order_id = order_id;
		}

		public final String getData() {
		    return this.data;
		}

		public final void setData(String data) {
		    this.data = data;
		}

		public final String getOrder_type() {
		    return this.order_type;
		}

		public final void setOrder_type(String order_type) {
		    this.order_type = order_type;
		}

		public final String getSku_name() {
		    return this.sku_name;
		}

		public final void setSku_name(String sku_name) {
		    this.sku_name = sku_name;
		}

		public final String getQuantity() {
		    return this.quantity;
		}

		public final void setQuantity(String quantity) {
		    this.quantity = quantity;
		}

		public final String getValidity_period() {
		    return this.validity_period;
		}

		public final void setValidity_period(String validity_period) {
		    this.validity_period = validity_period;
		}

	}

}
