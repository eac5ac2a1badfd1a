/*
 * Holds the server reply for a coupon refund confirmation: a BaseResponse plus one data object
 * that describes the coupon, its prices, its rules and the refundable products. The data class
 * nests a list of Notice for each kind of rule or limit, and a list of PhotoProductInfo with one
 * entry per product. All values are public fields with paired accessors that touch the same field.
 * Nothing here checks or derives a value, and every field stays null until something writes it.
 */
package com.torbetix.app.order.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class CouponRefundConfirmResponse extends BaseResponse {

	/**
	 * There is no setData, so code outside this class can only fill the reply through this public
	 * field.
	 */
	public CouponRefundConfirmData data;

	static {
		vmppro.init(1365);
	}

	public final CouponRefundConfirmData getData() {
	    return this.data;
	}

	@Keep
	public static final class CouponRefundConfirmData implements Serializable {

		public ArrayList<Notice> give_rules; // 赠送规则
		public String coupon_type; // 卡券类型
		/**
		 * Kept beside coupon_type as a separate string; nothing in this class links the two.
		 */
		public String type;
		public String type_name; // 券类型名称
		/**
		 * Amounts stay strings, so nothing is parsed or rounded here; code that does arithmetic on
		 * them must parse them first.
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
		 * The flag fields are Integer rather than int, so a field missing from the reply stays
		 * null. A check must handle null before comparing with a number, as
		 * CouponOrderDetailActivity does for its refundable flag.
		 */
		public Integer is_birthday_coupon; // 是否生日券
		public Integer is_gift; // 是否赠送券
		public CouponThemeListResponse.ThemeImg theme_image; // 主题图
		public ArrayList<Notice> use_rules; // 使用规则
		public ArrayList<Notice> refund_rules; // 退款规则
		public ArrayList<Notice> offline_use_limits; // 线下使用限制
		/**
		 * refund_num and coupon_num are Integer here, while both request models carry coupon_num
		 * as a String, so moving a count between them needs a conversion.
		 */
		public Integer refund_num; // 退款数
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
		 * The is_ flag accessors drop the get prefix. is_member() returns the raw Integer,
		 * possibly null, and set_member writes it; neither turns it into a boolean.
		 */
		public final Integer is_member() {
		    return this.is_member;
		}

		public final void set_member(Integer is_member) {
		    this.is_member = is_member;
		}

		public final Integer is_free() {
		    return this.is_free;
		}

		public final void set_free(Integer is_free) {
		    this.is_free = is_free;
		}

		/**
		 * Returns the list object itself, so changes made through it show up in this data.
		 */
		public final ArrayList<PhotoProductInfo> getPhoto_pass_product_lists() {
		    return this.photo_pass_product_lists;
		}

		/**
		 * Stores the given list without copying it; later changes the caller makes to that list
		 * also show through the getter.
		 */
		public final void setPhoto_pass_product_lists(ArrayList<PhotoProductInfo> photo_pass_product_lists) {
		    this.photo_pass_product_lists = photo_pass_product_lists;
		}

		public final ArrayList<Notice> getOnline_use_limits() {
		    return this.online_use_limits;
		}

		public final void setOnline_use_limits(ArrayList<Notice> online_use_limits) {
		    this.online_use_limits = online_use_limits;
		}

		public final ArrayList<Notice> getOffline_use_limits() {
		    return this.offline_use_limits;
		}

		public final void setOffline_use_limits(ArrayList<Notice> offline_use_limits) {
		    this.offline_use_limits = offline_use_limits;
		}

		public final ArrayList<Notice> getRefund_rules() {
		    return this.refund_rules;
		}

		public final void setRefund_rules(ArrayList<Notice> refund_rules) {
		    this.refund_rules = refund_rules;
		}

		public final ArrayList<Notice> getUse_rules() {
		    return this.use_rules;
		}

		public final void setUse_rules(ArrayList<Notice> use_rules) {
		    this.use_rules = use_rules;
		}

		/**
		 * ThemeImg comes from CouponThemeListResponse, so this data reuses that reply's image
		 * model instead of declaring its own.
		 */
		public final CouponThemeListResponse.ThemeImg getTheme_image() {
		    return this.theme_image;
		}

		public final void setTheme_image(CouponThemeListResponse.ThemeImg theme_image) {
		    this.theme_image = theme_image;
		}

		public final Integer is_gift() {
		    return this.is_gift;
		}

		public final void set_gift(Integer is_gift) {
		    this.is_gift = is_gift;
		}

		public final Integer is_birthday_coupon() {
		    return this.is_birthday_coupon;
		}

		public final void set_birthday_coupon(Integer is_birthday_coupon) {
		    this.is_birthday_coupon = is_birthday_coupon;
		}

		/**
		 * validity_date is a TravelDate object, unlike CouponRefundSaveData.validity_period, which
		 * is a plain string.
		 */
		public final TravelDate getValidity_date() {
		    return this.validity_date;
		}

		public final void setValidity_date(TravelDate validity_date) {
		    this.validity_date = validity_date;
		}

		public final String getOrder_id() {
		    return this.order_id;
		}

		public final void setOrder_id(String order_id) {
		    this.order_id = order_id;
		}

		public final ArrayList<Notice> getGive_rules() {
		    return this.give_rules;
		}

		public final void setGive_rules(ArrayList<Notice> give_rules) {
		    this.give_rules = give_rules;
		}

		public final String getCoupon_type() {
		    return this.coupon_type;
		}

		public final void setCoupon_type(String coupon_type) {
		    this.coupon_type = coupon_type;
		}

		public final String getType() {
		    return this.type;
		}

		public final void setType(String type) {
		    this.type = type;
		}

		public final String getType_name() {
		    return this.type_name;
		}

		public final void setType_name(String type_name) {
		    this.type_name = type_name;
		}

		public final String getBase_price() {
		    return this.base_price;
		}

		public final void setBase_price(String base_price) {
		    this.base_price = base_price;
		}

		public final String getPrice() {
		    return this.price;
		}

		public final void setPrice(String price) {
		    this.price = price;
		}

		public final String getTotal_price() {
		    return this.total_price;
		}

		public final void setTotal_price(String total_price) {
		    this.total_price = total_price;
		}

		public final String getSub_title() {
		    return this.sub_title;
		}

		public final void setSub_title(String sub_title) {
		    this.sub_title = sub_title;
		}

		public final String getTitle() {
		    return this.title;
		}

		public final void setTitle(String title) {
		    this.title = title;
		}

		public final String getParent_order_id() {
		    return this.parent_order_id;
		}

		public final void setParent_order_id(String parent_order_id) {
		    this.parent_order_id = parent_order_id;
		}

		public final Integer getRefund_num() {
		    return this.refund_num;
		}

		public final void setRefund_num(Integer refund_num) {
		    this.refund_num = refund_num;
		}

		public final Integer getCoupon_num() {
		    return this.coupon_num;
		}

		public final void setCoupon_num(Integer coupon_num) {
		    this.coupon_num = coupon_num;
		}

	}

	@Keep
	public static final class PhotoProductInfo {

		public String sku_name;
		public String redemption_count;
		public String info_id;
		public String price;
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

		/**
		 * Returns null when the reply carried no status.
		 */
		public final Integer getStatus() {
		    return this.status;
		}

		public final void setStatus(Integer status) {
		    this.status = status;
		}

		public final String getSku_name() {
		    return this.sku_name;
		}

		public final void setSku_name(String sku_name) {
		    this.sku_name = sku_name;
		}

		public final String getRedemption_count() {
		    return this.redemption_count;
		}

		public final void setRedemption_count(String redemption_count) {
		    this.redemption_count = redemption_count;
		}

		public final String getInfo_id() {
		    return this.info_id;
		}

		public final void setInfo_id(String info_id) {
		    this.info_id = info_id;
		}

		public final String getPrice() {
		    return this.price;
		}

		public final void setPrice(String price) {
		    this.price = price;
		}

	}

}
