package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Keeps the class and member names through code shrinking; each nested data class carries its own
 * Keep.
 */
@Keep
public final class CouponRefundConfirmResponse extends BaseResponse {

	/**
	 * Null until assigned; check it before reading any nested value.
	 */
	public CouponRefundConfirmData data;

	static {
		vmppro.init(1365);
	}

	public final native CouponRefundConfirmData getData();

	@Keep
	public static final class CouponRefundConfirmData implements Serializable {

		public ArrayList<Notice> give_rules; // 赠送规则
		public String coupon_type; // 卡券类型
		public String type;
		public String type_name; // 券类型名称
		/**
		 * Prices are strings, not numbers; parse them before comparing or adding, since "10.00"
		 * and "10" are unequal as strings.
		 */
		public String base_price; // 券面值
		public String price; // 券价格
		public String total_price; // 退款金额
		public String sub_title; // 副标题
		public String title; // 标题
		public String parent_order_id; // 服务单号
		public String order_id; // 退款单号
		public TravelDate validity_date; // 有效期
		/**
		 * Integer, not boolean; unboxing a null value into int throws NullPointerException, so
		 * check for null or compare with a boxed value.
		 */
		public Integer is_birthday_coupon; // 是否生日券
		public Integer is_gift; // 是否赠送券
		public CouponThemeListResponse.ThemeImg theme_image; // 主题图
		public ArrayList<Notice> use_rules; // 使用规则
		public ArrayList<Notice> refund_rules; // 退款规则
		public ArrayList<Notice> offline_use_limits; // 线下使用限制
		/**
		 * Both counts are boxed and may be null; a null refund_num unboxed into int throws
		 * NullPointerException.
		 */
		public Integer refund_num; // 退款数
		/**
		 * coupon_num is an Integer here but a String in the refund requests; convert it when
		 * copying between them.
		 */
		public Integer coupon_num; // 券余额

		public ArrayList<PhotoProductInfo> photo_pass_product_lists; // 商品列表
		public ArrayList<Notice> online_use_limits; // 线上使用限制

		public Integer is_free; // 是否免费券
		public Integer is_member; // 是否会员券

		static {
			vmppro.init(6456);
			vmppro.init(6455);
			vmppro.init(6454);
			vmppro.init(6453);
			vmppro.init(6452);
			vmppro.init(6451);
			vmppro.init(6450);
			vmppro.init(6449);
			vmppro.init(6448);
			vmppro.init(6447);
			vmppro.init(6446);
			vmppro.init(6445);
			vmppro.init(6444);
			vmppro.init(6443);
			vmppro.init(6442);
			vmppro.init(6441);
			vmppro.init(6440);
			vmppro.init(6439);
			vmppro.init(6438);
			vmppro.init(6437);
			vmppro.init(6436);
			vmppro.init(6435);
			vmppro.init(6434);
			vmppro.init(6433);
			vmppro.init(6432);
			vmppro.init(6431);
			vmppro.init(6430);
			vmppro.init(6429);
			vmppro.init(6428);
			vmppro.init(6427);
			vmppro.init(6426);
			vmppro.init(6425);
			vmppro.init(6424);
			vmppro.init(6423);
			vmppro.init(6422);
			vmppro.init(6421);
			vmppro.init(6420);
			vmppro.init(6419);
			vmppro.init(6418);
			vmppro.init(6417);
			vmppro.init(6416);
			vmppro.init(6415);
			vmppro.init(6414);
			vmppro.init(6413);
			vmppro.init(6412);
			vmppro.init(6411);
			vmppro.init(6410);
			vmppro.init(6409);
		}

		/**
		 * Named like a boolean test but returns Integer; the same holds for is_free, is_gift and
		 * is_birthday_coupon.
		 */
		public final native Integer is_member();

		public final native void set_member(Integer is_member);

		public final native Integer is_free();

		public final native void set_free(Integer is_free);

		public final native ArrayList<PhotoProductInfo> getPhoto_pass_product_lists();

		public final native void setPhoto_pass_product_lists(ArrayList<PhotoProductInfo> photo_pass_product_lists);

		public final native ArrayList<Notice> getOnline_use_limits();

		public final native void setOnline_use_limits(ArrayList<Notice> online_use_limits);

		public final native ArrayList<Notice> getOffline_use_limits();

		public final native void setOffline_use_limits(ArrayList<Notice> offline_use_limits);

		public final native ArrayList<Notice> getRefund_rules();

		public final native void setRefund_rules(ArrayList<Notice> refund_rules);

		public final native ArrayList<Notice> getUse_rules();

		public final native void setUse_rules(ArrayList<Notice> use_rules);

		public final native CouponThemeListResponse.ThemeImg getTheme_image();

		public final native void setTheme_image(CouponThemeListResponse.ThemeImg theme_image);

		public final native Integer is_gift();

		public final native void set_gift(Integer is_gift);

		public final native Integer is_birthday_coupon();

		public final native void set_birthday_coupon(Integer is_birthday_coupon);

		public final native TravelDate getValidity_date();

		public final native void setValidity_date(TravelDate validity_date);

		public final native String getOrder_id();

		public final native void setOrder_id(String order_id);

		public final native ArrayList<Notice> getGive_rules();

		public final native void setGive_rules(ArrayList<Notice> give_rules);

		public final native String getCoupon_type();

		public final native void setCoupon_type(String coupon_type);

		public final native String getType();

		public final native void setType(String type);

		public final native String getType_name();

		public final native void setType_name(String type_name);

		public final native String getBase_price();

		public final native void setBase_price(String base_price);

		public final native String getPrice();

		public final native void setPrice(String price);

		public final native String getTotal_price();

		public final native void setTotal_price(String total_price);

		public final native String getSub_title();

		public final native void setSub_title(String sub_title);

		public final native String getTitle();

		public final native void setTitle(String title);

		public final native String getParent_order_id();

		public final native void setParent_order_id(String parent_order_id);

		public final native Integer getRefund_num();

		public final native void setRefund_num(Integer refund_num);

		public final native Integer getCoupon_num();

		public final native void setCoupon_num(Integer coupon_num);

	}

	@Keep
	public static final class PhotoProductInfo {

		public String sku_name;
		/**
		 * redemption_count is a string; parse it before arithmetic, and expect parsing to fail on
		 * non-numeric text.
		 */
		public String redemption_count;
		public String info_id;
		public String price;
		/**
		 * Boxed status may be null; check it before unboxing or switching on it, since a switch on
		 * null throws.
		 */
		public Integer status; // 状态

		static {
			vmppro.init(4789);
			vmppro.init(4788);
			vmppro.init(4787);
			vmppro.init(4786);
			vmppro.init(4785);
			vmppro.init(4784);
			vmppro.init(4783);
			vmppro.init(4782);
			vmppro.init(4781);
			vmppro.init(4780);
		}

		public final native Integer getStatus();

		public final native void setStatus(Integer status);

		public final native String getSku_name();

		public final native void setSku_name(String sku_name);

		public final native String getRedemption_count();

		public final native void setRedemption_count(String redemption_count);

		public final native String getInfo_id();

		public final native void setInfo_id(String info_id);

		public final native String getPrice();

		public final native void setPrice(String price);

	}

}
