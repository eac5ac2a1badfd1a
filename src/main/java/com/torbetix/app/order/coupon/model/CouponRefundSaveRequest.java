package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Same order_id, coupon_num and refund_sku_data fields as CouponRefundChangeNumRequest, plus
 * refund_reason.
 */
@Keep
public final class CouponRefundSaveRequest implements Serializable {

	public String refund_reason;
	public String coupon_num;
	public String order_id;
	/**
	 * Reuses the nested item type of CouponRefundChangeNumRequest; a change to that class affects
	 * this request too.
	 */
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

	public final native String getOrder_id();

	public final native void setOrder_id(String order_id);

	public final native String getCoupon_num();

	public final native void setCoupon_num(String coupon_num);

	public final native String getRefund_reason();

	public final native void setRefund_reason(String refund_reason);

	public final native ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> getRefund_sku_data();

	public final native void setRefund_sku_data(ArrayList<CouponRefundChangeNumRequest.PhotoRefundItem> refund_sku_data);

}
