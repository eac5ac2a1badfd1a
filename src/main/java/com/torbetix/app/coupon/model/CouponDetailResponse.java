/*
 * Maps the reply of the coupon detail request: CouponDetailResponse wraps one CouponData, which
 * nests a QRcode and a TicketInfo. It reuses types from the coupon mall, member center and network
 * packages for validity dates, theme images, member level limits and rule notices. Apart from
 * isDesigneeCoupon, which is worked out from its string field on each call, every accessor reads
 * or writes a public field as it is. Flag-like values come as Integer or String and are passed
 * through raw, so callers decide what null and each value mean. @Keep keeps all four classes and
 * their members through code shrinking.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.network.model.Notice;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.torbetix.app.couponmall.model.CouponMallListResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
/**
 * 我的优惠券详情（getMyCouponDetail），与会员优惠券详情同一结构
 */
@Keep
public final class CouponDetailResponse extends BaseResponse {
    /**
     * Null when the response carries no coupon body; callers must check before reading fields.
     */
    public CouponData data;


    /**
     * Returns the held CouponData itself, not a copy, so changes made through it show in this
     * response.
     */
    public CouponData getData() {
        return data;
    }

    /**
     * 优惠券二维码信息
     */
    @Keep
    public static final class QRcode implements Serializable {
        /**
         * qrNo and its companion qrNoSign are kept exactly as received; nothing in this class
         * compares or verifies them.
         */
        public String qrNo;
        public String qrNoSign;
        public String body;
        /**
         * Boxed like ref_time, so a missing status reads as null, not 0.
         */
        public Integer status;
        /**
         * is_used has no getter or setter, unlike the other QR fields; read and write it through
         * the public field.
         */
        public Integer is_used;
        /**
         * Boxed so an absent value stays null instead of turning into zero.
         */
        public Integer ref_time;
        /**
         * Kept as received, separate from qrNoSign; this class does not relate the two.
         */
        public String sign;

        public String getQrNo() {
            return qrNo;
        }

        public void setQrNo(String qrNo) {
            this.qrNo = qrNo;
        }

        public String getQrNoSign() {
            return qrNoSign;
        }

        public void setQrNoSign(String qrNoSign) {
            this.qrNoSign = qrNoSign;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getRef_time() {
            return ref_time;
        }

        public void setRef_time(Integer ref_time) {
            this.ref_time = ref_time;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }


    /**
     * Every field is public and boxed or a string, so any key missing from the reply is simply
     * null.
     */
    @Keep
    public static final class CouponData implements Serializable {
        /**
         * Type path such as "online_voucher" or "member" (couponType carries the CamelCase name).
         */
        public String type;

        //优惠券类型
        public String couponType;
        /**
         * couponTypeName sits beside couponType and type_name; the three are independent fields,
         * and nothing here keeps them in step.
         */
        public String couponTypeName;
        /**
         * Snake-case coupon_number sits next to camelCase ticketCode; each has its own accessors,
         * and neither is derived from the other.
         */
        public String coupon_number;
        public String ticketCode;
        public String title;
        public String coverImg;
        public String sub_title;
        //有效时间的名称
        public String validity_name;

        /**
         * Stored as a string; isDesigneeCoupon treats only the exact text "1" as true.
         */
        public String is_designee_coupon;
        /**
         * startTime and endTime are plain text; nothing here parses them or checks that start
         * comes before end.
         */
        public String startTime;
        public String endTime;
        public Integer status;
        /**
         * Reuses the coupon mall's validity-date type, so its shape follows that class.
         */
        public CouponMallListResponse.CouponValidityDate validity_date;
        /**
         * Integer rather than boolean, so null, zero and other values must be told apart by the
         * caller.
         */
        public Integer is_birthday_coupon;
        public String createTime;
        /**
         * govId and gov_id are two separate fields; only govId has accessors, so gov_id is reached
         * through the field alone.
         */
        public String govId;
        public String gov_id;


        public String type_name;
        //限制说明
        public ArrayList<Notice> use_rules;
        /**
         * The online and offline limit lists are separate from use_rules; any of the three may be
         * null when the reply leaves it out.
         */
        public ArrayList<Notice> online_use_limits;
        public ArrayList<Notice> offline_use_limits;
        /**
         * Null when the reply has no QR block.
         */
        public QRcode qrcode;


        /**
         * Kept as text; nothing in this class interprets its value.
         */
        public String verification_type;
        public String order_id;

        /**
         * Stored and returned as received; the string is not checked or parsed here.
         */
        public String verification_url;

        // 优惠券是否适用
        public Integer is_applicable;
        // 该优惠券是否可用的说明
        public String unapplicable_data;
        /**
         * skuId and sku_id both exist, each with its own getter and setter, and each holds
         * whatever its own key carried.
         */
        public String skuId;

        // Coupon mall, voucher and gift fields of the same reply.
        public String id;
        /**
         * coupon_id is held apart from id; neither is filled from the other.
         */
        public String coupon_id;
        public String sku_id;
        /**
         * Prices stay strings, so any arithmetic or formatting is left to the caller.
         */
        public String price;
        public String base_price;
        public Integer stock_status;
        /**
         * Boxed, so a reply without availableTimes leaves null rather than 0.
         */
        public Integer availableTimes;
        /**
         * is_member_coupon is an Integer while is_member_goods is a String, so each must be
         * compared by its own type.
         */
        public Integer is_member_coupon;
        public String is_member_goods;
        /**
         * Declared as List rather than ArrayList like the notice lists, so any List implementation
         * can be set.
         */
        public List<MemberLevelLimitBean> member_level_limit;
        public String card_number;
        public String entity_image;
        /**
         * is_entity, is_give, is_used and user_give are boxed Integers with get-prefixed
         * accessors, unlike is_birthday_coupon and is_applicable.
         */
        public Integer is_entity;
        public Integer is_give;
        public Integer is_used;
        public Integer user_give;
        public String theme_id;
        public String theme_title;
        public String theme_sub_title;
        /**
         * Here theme_image is a ThemeImg object, whereas CouponCodeExchangeableResponse keeps
         * theme_image as a string.
         */
        public CouponThemeListResponse.ThemeImg theme_image;
        /**
         * Null when the reply has no ticket block.
         */
        public TicketInfo ticket_info;
        /**
         * refund_rules and give_rules, like the other notice lists, are handed out as the held
         * lists without copying.
         */
        public ArrayList<Notice> refund_rules;
        public ArrayList<Notice> give_rules;

        public String getCouponType() {
            return couponType;
        }

        /**
         * The setters store the argument as given, with no null check or copy.
         */
        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public String getCoupon_number() {
            return coupon_number;
        }

        public void setCoupon_number(String coupon_number) {
            this.coupon_number = coupon_number;
        }

        public String getTicketCode() {
            return ticketCode;
        }

        public void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getValidity_name() {
            return validity_name;
        }

        public void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        /**
         * Null-tolerant compare: null, "0", "true" or " 1" all give false, only "1" gives true.
         */
        public boolean isDesigneeCoupon() {
            return Intrinsics.areEqual(this.is_designee_coupon,"1");
        }

        /**
         * Returns the raw string, unlike isDesigneeCoupon, so null is passed through.
         */
        public String is_designee_coupon() {
            return this.is_designee_coupon;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Named like a getter on the raw field, so reflection-based mapping may not pick it up as
         * a bean property.
         */
        public Integer is_birthday_coupon() {
            return is_birthday_coupon;
        }

        /**
         * Setter name drops the "is", so it does not pair with the accessor by bean rules.
         */
        public void set_birthday_coupon(Integer is_birthday_coupon) {
            this.is_birthday_coupon = is_birthday_coupon;
        }

        /**
         * Kept as text; nothing here parses it.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public ArrayList<Notice> getUse_rules() {
            return use_rules;
        }

        public void setUse_rules(ArrayList<Notice> use_rules) {
            this.use_rules = use_rules;
        }

        public ArrayList<Notice> getOnline_use_limits() {
            return online_use_limits;
        }

        public void setOnline_use_limits(ArrayList<Notice> online_use_limits) {
            this.online_use_limits = online_use_limits;
        }

        public ArrayList<Notice> getOffline_use_limits() {
            return offline_use_limits;
        }

        public void setOffline_use_limits(ArrayList<Notice> offline_use_limits) {
            this.offline_use_limits = offline_use_limits;
        }

        public QRcode getQrcode() {
            return qrcode;
        }

        public void setQrcode(QRcode qrcode) {
            this.qrcode = qrcode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVerification_type() {
            return verification_type;
        }

        public void setVerification_type(String verification_type) {
            this.verification_type = verification_type;
        }

        public String getVerification_url() {
            return verification_url;
        }

        public void setVerification_url(String verification_url) {
            this.verification_url = verification_url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * May return null; check before treating the result as a number.
         */
        public Integer is_applicable() {
            return is_applicable;
        }

        /**
         * Setter name drops the "is" prefix, unlike the field.
         */
        public void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public String getGovId() {
            return govId;
        }

        public void setGovId(String govId) {
            this.govId = govId;
        }

        public String getUnapplicable_data() {
            return unapplicable_data;
        }

        public void setUnapplicable_data(String unapplicable_data) {
            this.unapplicable_data = unapplicable_data;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public Integer getStock_status() {
            return stock_status;
        }

        public void setStock_status(Integer stock_status) {
            this.stock_status = stock_status;
        }

        public Integer getAvailableTimes() {
            return availableTimes;
        }

        public void setAvailableTimes(Integer availableTimes) {
            this.availableTimes = availableTimes;
        }

        /**
         * Uses a bean-style get prefix, unlike is_applicable() and is_birthday_coupon() on the
         * same class.
         */
        public Integer getIs_member_coupon() {
            return is_member_coupon;
        }

        public void setIs_member_coupon(Integer is_member_coupon) {
            this.is_member_coupon = is_member_coupon;
        }

        /**
         * Returns a String, not an Integer like getIs_member_coupon.
         */
        public String getIs_member_goods() {
            return is_member_goods;
        }

        public void setIs_member_goods(String is_member_goods) {
            this.is_member_goods = is_member_goods;
        }

        /**
         * The returned list is the one stored, so adding to it changes this record.
         */
        public List<MemberLevelLimitBean> getMember_level_limit() {
            return member_level_limit;
        }

        public void setMember_level_limit(List<MemberLevelLimitBean> member_level_limit) {
            this.member_level_limit = member_level_limit;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getEntity_image() {
            return entity_image;
        }

        public void setEntity_image(String entity_image) {
            this.entity_image = entity_image;
        }

        public Integer getIs_entity() {
            return is_entity;
        }

        public void setIs_entity(Integer is_entity) {
            this.is_entity = is_entity;
        }

        public Integer getIs_give() {
            return is_give;
        }

        public void setIs_give(Integer is_give) {
            this.is_give = is_give;
        }

        /**
         * This is CouponData's own is_used; the QRcode's is_used is a separate field.
         */
        public Integer getIs_used() {
            return is_used;
        }

        public void setIs_used(Integer is_used) {
            this.is_used = is_used;
        }

        public Integer getUser_give() {
            return user_give;
        }

        public void setUser_give(Integer user_give) {
            this.user_give = user_give;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getTheme_title() {
            return theme_title;
        }

        public void setTheme_title(String theme_title) {
            this.theme_title = theme_title;
        }

        public String getTheme_sub_title() {
            return theme_sub_title;
        }

        public void setTheme_sub_title(String theme_sub_title) {
            this.theme_sub_title = theme_sub_title;
        }

        /**
         * Returns the ThemeImg object itself, not a copy.
         */
        public CouponThemeListResponse.ThemeImg getTheme_image() {
            return theme_image;
        }

        public void setTheme_image(CouponThemeListResponse.ThemeImg theme_image) {
            this.theme_image = theme_image;
        }

        public TicketInfo getTicket_info() {
            return ticket_info;
        }

        public void setTicket_info(TicketInfo ticket_info) {
            this.ticket_info = ticket_info;
        }

        public ArrayList<Notice> getRefund_rules() {
            return refund_rules;
        }

        public void setRefund_rules(ArrayList<Notice> refund_rules) {
            this.refund_rules = refund_rules;
        }

        public ArrayList<Notice> getGive_rules() {
            return give_rules;
        }

        public void setGive_rules(ArrayList<Notice> give_rules) {
            this.give_rules = give_rules;
        }
    }

    /** The ticket a voucher is for. */
    @Keep
    public static final class TicketInfo implements Serializable {
        /**
         * TicketInfo has getters only; its fields are set through the public fields.
         */
        public String ticket_name;
        public String ticket_age_name;

        public String getTicket_name() {
            return ticket_name;
        }

        public String getTicket_age_name() {
            return ticket_age_name;
        }
    }
}
