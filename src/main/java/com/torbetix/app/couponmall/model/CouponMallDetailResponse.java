/*
 * Response wrapper for a single coupon's detail. The data payload holds display text, prices as
 * strings, several flags, rule lists of Notice entries and two date structures. CouponData and
 * UseExpirationDate implement Serializable, so Java serialization of a payload fails if any
 * non-null object it references is not serializable. The flags come in mixed forms: two are
 * strings tested against "1", is_applicable and is_free are boxed integers, and is_receive is a
 * boxed Boolean.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.member.adapter.CouponReceiveRule;
import com.torbetix.app.network.model.Audio;
import com.torbetix.app.network.model.Notice;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class CouponMallDetailResponse extends BaseResponse {
    /**
     * There is no setter, so this is assigned only through the public field and stays null until
     * then.
     */
    public CouponData data;

    public final CouponData getData() {
        return this.data;
    }

    @Keep
    public static final class CouponData implements Serializable {
        public String age_type;
        public String base_price;
        public String cdp_type_name;
        /**
         * Boxed Integer, where null means no count was given. Unboxing it while null throws.
         */
        public Integer coupon_num;
        public String designee_tips;
        /**
         * The rule lists are declared as ArrayList rather than List, so any value assigned must be
         * an ArrayList. Each list may be null.
         */
        public ArrayList<Notice> give_rules;
        public String id;
        public Audio image;
        public Integer is_applicable;
        /**
         * Kept as text. Only the exact string "1" makes isBirthdayCoupon true, so "true", " 1" and
         * null all read as false. The same holds for is_designee_coupon.
         */
        public String is_birthday_coupon;
        public String is_designee_coupon;
        public Integer is_free;
        /**
         * Has three states: true, false, or null when unset.
         */
        public Boolean is_receive;
        public ArrayList<Notice> offline_use_limits;
        public ArrayList<Notice> online_use_limits;
        public String price;
        public ArrayList<Notice> refund_rules;
        public String sku_id;
        public String sub_title;
        public String title;
        public String total_price;
        public String type;
        public String type_name;
        public String unapplicable_data;
        /**
         * Null by default. An instance built with the UseExpirationDate constructor starts with an
         * empty rule list.
         */
        public UseExpirationDate useExpirationDate;
        public ArrayList<Notice> use_rules;
        /**
         * Uses the start/end pair type declared in CouponMallListResponse, not the TravelDate type
         * that list items use for the same field name.
         */
        public CouponMallListResponse.CouponValidityDate validity_date;
        public String validity_name;

        public final String getAge_type() {
            return this.age_type;
        }

        public final String getBase_price() {
            return this.base_price;
        }

        public final String getCdp_type_name() {
            return this.cdp_type_name;
        }

        public final Integer getCoupon_num() {
            return this.coupon_num;
        }

        public final String getDesignee_tips() {
            return this.designee_tips;
        }

        public final ArrayList<Notice> getGive_rules() {
            return this.give_rules;
        }

        public final String getId() {
            return this.id;
        }

        public final Audio getImage() {
            return this.image;
        }

        public final ArrayList<Notice> getOffline_use_limits() {
            return this.offline_use_limits;
        }

        public final ArrayList<Notice> getOnline_use_limits() {
            return this.online_use_limits;
        }

        public final String getPrice() {
            return this.price;
        }

        public final ArrayList<Notice> getRefund_rules() {
            return this.refund_rules;
        }

        public final String getSku_id() {
            return this.sku_id;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getTotal_price() {
            return this.total_price;
        }

        public final String getType() {
            return this.type;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final String getUnapplicable_data() {
            return this.unapplicable_data;
        }

        public final UseExpirationDate getUseExpirationDate() {
            return this.useExpirationDate;
        }

        public final ArrayList<Notice> getUse_rules() {
            return this.use_rules;
        }

        public final CouponMallListResponse.CouponValidityDate getValidity_date() {
            return this.validity_date;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        /**
         * Intrinsics.areEqual is a null-safe equals, so a null field gives false instead of
         * throwing. Example: "1" gives true, while "0" or null gives false.
         */
        public final boolean isBirthdayCoupon() {
            return Intrinsics.areEqual(this.is_birthday_coupon, "1");
        }

        public final boolean isDesigneeCoupon() {
            return Intrinsics.areEqual(this.is_designee_coupon, "1");
        }

        /**
         * The is-prefixed accessors return the raw field. Only isBirthdayCoupon and
         * isDesigneeCoupon convert the value to a primitive boolean.
         */
        public final Integer is_applicable() {
            return this.is_applicable;
        }

        public final String is_birthday_coupon() {
            return this.is_birthday_coupon;
        }

        public final String is_designee_coupon() {
            return this.is_designee_coupon;
        }

        /**
         * Returned boxed. A caller that compares it with an int unboxes it and throws if it is
         * null.
         */
        public final Integer is_free() {
            return this.is_free;
        }

        public final Boolean is_receive() {
            return this.is_receive;
        }

        /**
         * Most fields have setters, but age_type, designee_tips, is_birthday_coupon and
         * is_designee_coupon do not, so those can only be written through their public fields.
         */
        public final void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public final void setCdp_type_name(String cdp_type_name) {
            this.cdp_type_name = cdp_type_name;
        }

        public final void setCoupon_num(Integer coupon_num) {
            this.coupon_num = coupon_num;
        }

        public final void setGive_rules(ArrayList<Notice> give_rules) {
            this.give_rules = give_rules;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImage(Audio audio) {
            this.image = audio;
        }

        public final void setOffline_use_limits(ArrayList<Notice> offline_use_limits) {
            this.offline_use_limits = offline_use_limits;
        }

        public final void setOnline_use_limits(ArrayList<Notice> online_use_limits) {
            this.online_use_limits = online_use_limits;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setRefund_rules(ArrayList<Notice> refund_rules) {
            this.refund_rules = refund_rules;
        }

        public final void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final void setUnapplicable_data(String unapplicable_data) {
            this.unapplicable_data = unapplicable_data;
        }

        public final void setUseExpirationDate(UseExpirationDate useExpirationDate) {
            this.useExpirationDate = useExpirationDate;
        }

        public final void setUse_rules(ArrayList<Notice> use_rules) {
            this.use_rules = use_rules;
        }

        public final void setValidity_date(CouponMallListResponse.CouponValidityDate couponValidityDate) {
            this.validity_date = couponValidityDate;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        /**
         * Setters for is-prefixed fields drop the "is", so is_applicable is written through
         * set_applicable.
         */
        public final void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public final void set_free(Integer is_free) {
            this.is_free = is_free;
        }

        public final void set_receive(Boolean is_receive) {
            this.is_receive = is_receive;
        }
    }

    /**
     * Holds a usage window as start and end strings, settings for obtaining the coupon, a
     * custom-expiry flag and a list of receive rules. Every value is stored as given, with no
     * parsing or checks.
     */
    @Keep
    public static final class UseExpirationDate implements Serializable {
        /**
         * Starts as false, not null, but stays boxed, so a later assignment can still set it to
         * null.
         */
        public Boolean customExpirationDateFlag = false;
        public String endTime;
        public String obtainEndTime;
        public String obtainExplainContent;
        /**
         * Boxed, so null when absent. Unboxing it blindly throws.
         */
        public Integer obtainType;
        public List<CouponReceiveRule> ruleList;
        public String startTime;

        public final Boolean getCustomExpirationDateFlag() {
            return this.customExpirationDateFlag;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        public final String getObtainEndTime() {
            return this.obtainEndTime;
        }

        public final String getObtainExplainContent() {
            return this.obtainExplainContent;
        }

        public final Integer getObtainType() {
            return this.obtainType;
        }

        public final List<CouponReceiveRule> getRuleList() {
            return this.ruleList;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final void setCustomExpirationDateFlag(Boolean customExpirationDateFlag) {
            this.customExpirationDateFlag = customExpirationDateFlag;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final void setObtainEndTime(String obtainEndTime) {
            this.obtainEndTime = obtainEndTime;
        }

        public final void setObtainExplainContent(String obtainExplainContent) {
            this.obtainExplainContent = obtainExplainContent;
        }

        public final void setObtainType(Integer obtainType) {
            this.obtainType = obtainType;
        }

        public final void setRuleList(List<CouponReceiveRule> ruleList) {
            this.ruleList = ruleList;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * The field initializer has already set customExpirationDateFlag to false before this body
         * runs. The body then gives ruleList a fresh empty list, so a newly built instance returns
         * an empty list rather than null.
         */
        public UseExpirationDate() {
            ArrayList arrayList = new ArrayList();
            this.ruleList = arrayList;
        }
    }
}
