/*
 * Describes the JSON body of a coupon list reply: the base response carries a CouponList in data,
 * which holds paging info, three separate lists of CouponModel entries and a list of TypeListModel
 * categories. Each type is a plain holder whose public fields Gson fills by key name and which
 * callers read directly or through the matching getters, so a field's Java name is its JSON key
 * and renaming one silently drops that value. The only logic is isDesigneeCoupon, which turns the
 * string flag is_designee_coupon into a boolean. @Keep on each class stops code shrinking from
 * renaming or removing these fields.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.network.model.TravelDate;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 卡券列表返回数据
 */
@Keep
public final class CouponListResponse extends BaseResponse {
    /**
     * Null when the reply has no data key, so callers must check it before reaching pagination or
     * any of the lists.
     */
    public CouponList data;

    public final CouponList getData() {
        return this.data;
    }

    /**
     * Unlike the entry types this holder is not Serializable, so it cannot be passed whole through
     * Java serialization; its ArrayList fields of CouponModel can be.
     */
    @Keep
    public static final class CouponList {
        public Pagination pagination;
        /**
         * list, invalid and noInvalid are filled from three separate keys; any of them may be null
         * when its key is absent, and nothing here merges them, removes duplicates or checks that
         * a coupon sits in only one of them.
         */
        public ArrayList<CouponModel> list;
        public ArrayList<CouponModel> invalid;
        public ArrayList<CouponModel> noInvalid;
        /**
         * Category entries for the coupon list; null when the key is absent, so guard before
         * iterating.
         */
        public ArrayList<TypeListModel> defaultTypeList;

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public final ArrayList<CouponModel> getList() {
            return this.list;
        }

        public final void setList(ArrayList<CouponModel> list) {
            this.list = list;
        }

        public final ArrayList<CouponModel> getInvalid() {
            return this.invalid;
        }

        public final void setInvalid(ArrayList<CouponModel> invalid) {
            this.invalid = invalid;
        }

        public final ArrayList<CouponModel> getNoInvalid() {
            return this.noInvalid;
        }

        public final void setNoInvalid(ArrayList<CouponModel> noInvalid) {
            this.noInvalid = noInvalid;
        }

        public final ArrayList<TypeListModel> getDefaultTypeList() {
            return this.defaultTypeList;
        }

        public final void setDefaultTypeList(ArrayList<TypeListModel> defaultTypeList) {
            this.defaultTypeList = defaultTypeList;
        }
    }

    /**
     * 卡券数据模型
     */
    @Keep
    public static final class CouponModel implements Serializable {
        /**
         * Being Serializable, a CouponModel can go through Java serialization as one object, but
         * that only succeeds if the ThemeImg, TravelDate and Notice objects it holds are
         * Serializable too. status, verification_type and the other Integer fields are boxed, so a
         * missing key leaves null and unboxing it into an int throws NullPointerException; compare
         * with equals or check for null first.
         */
        public Integer status;
        public Integer verification_type;
        //原卡券ID
        public String id;
        //卡券ID
        public String coupon_id;
        /**
         * is_applicable and is_give are read through is_applicable() and is_give(), named after
         * the field with no get prefix, and written through set_applicable and set_give.
         */
        public Integer is_applicable;
        public Integer is_give;
        //卡券名
        public String title;
        //卡券简介
        public String sub_title;
        //可用时间段
        public String validity_name;
        /**
         * type, couponType and type_name are three distinct fields, each filled only from its own
         * key; none is derived from another here.
         */
        public String type;
        /**
         * 是否是指定赠送 0不是指定赠送的卡券 1是指定赠送朋友使用的卡券
         * */
        public String is_designee_coupon;
        //卡券类型名字
        public String type_name;
        //赠送的朋友的联系方式
        public String user_give;
        //卡号
        public String coupon_number;
        //卡券背景名
        public String theme_title;
        //卡券背景图片
        public CouponThemeListResponse.ThemeImg theme_image;
        //卡券背景图片标题
        public String theme_pic_title;
        //卡券主题ID
        public String theme_id;

        /**
         * A camel-case key among snake_case neighbours, so the server must send exactly couponType
         * for it to be filled.
         */
        public String couponType;

        public String entity_image;

        /**
         * 卡类标识id（适用范围）
         */
        public String govId;
        /**
         * 政务卡标识
         */
        public String gov_id;

        /**
         * card_number and coupon_number are separate keys; both are Strings, so digits are kept
         * exactly as sent, including any leading zeros.
         */
        public String card_number;
        public String sku_id;
        /**
         * is_entity, is_used and is_free follow the same accessor pattern as is_give: is_entity()
         * with set_entity, is_used() with set_used, is_free() with set_free.
         */
        public Integer is_entity;
        public Integer is_used;
        public Integer is_free;
        /**
         * Kept as the raw string from the reply; nothing in this class parses it.
         */
        public String unapplicable_data;
        /**
         * 取卡地址接口
         * */
        public String verification_url;
        /**
         * 有效日期
         * */
        public TravelDate validity_date;

        //使用须知
        public ArrayList<Notice> use_rules;
        //线下取卡须知
        public ArrayList<Notice> offline_use_limits;
        //线上取卡须知
        public ArrayList<Notice> online_use_limits;


        public final Integer getStatus() {
            return this.status;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final Integer getVerification_type() {
            return this.verification_type;
        }

        public final void setVerification_type(Integer verification_type) {
            this.verification_type = verification_type;
        }

        public final Integer is_give() {
            return this.is_give;
        }

        public final void set_give(Integer is_give) {
            this.is_give = is_give;
        }

        public final Integer is_applicable() {
            return this.is_applicable;
        }

        public final void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getCoupon_id() {
            return this.coupon_id;
        }

        public final void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final Integer is_used() {
            return this.is_used;
        }

        public final void set_used(Integer is_used) {
            this.is_used = is_used;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the raw string flag, and there is no matching setter; isDesigneeCoupon() gives
         * the boolean reading.
         */
        public final String is_designee_coupon() {
            return this.is_designee_coupon;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final String getUser_give() {
            return this.user_give;
        }

        public final void setUser_give(String user_give) {
            this.user_give = user_give;
        }

        public final String getCoupon_number() {
            return this.coupon_number;
        }

        public final void setCoupon_number(String coupon_number) {
            this.coupon_number = coupon_number;
        }

        public final String getTheme_title() {
            return this.theme_title;
        }

        public final void setTheme_title(String theme_title) {
            this.theme_title = theme_title;
        }

        public final CouponThemeListResponse.ThemeImg getTheme_image() {
            return this.theme_image;
        }

        public final void setTheme_image(CouponThemeListResponse.ThemeImg theme_image) {
            this.theme_image = theme_image;
        }

        public final String getTheme_pic_title() {
            return this.theme_pic_title;
        }

        public final void setTheme_pic_title(String theme_pic_title) {
            this.theme_pic_title = theme_pic_title;
        }

        public final String getTheme_id() {
            return this.theme_id;
        }

        public final void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public final String getCouponType() {
            return this.couponType;
        }

        public final void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public final String getEntity_image() {
            return this.entity_image;
        }

        public final void setEntity_image(String entity_image) {
            this.entity_image = entity_image;
        }

        /**
         * getGovId and getGov_id read two different fields filled from the keys govId and gov_id;
         * they are not aliases, and a reply may fill one, both or neither.
         */
        public final String getGovId() {
            return this.govId;
        }

        public final void setGovId(String govId) {
            this.govId = govId;
        }

        public final String getGov_id() {
            return this.gov_id;
        }

        public final void setGov_id(String gov_id) {
            this.gov_id = gov_id;
        }

        public final String getCard_number() {
            return this.card_number;
        }

        public final void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public final String getSku_id() {
            return this.sku_id;
        }

        public final void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public final Integer is_entity() {
            return this.is_entity;
        }

        public final void set_entity(Integer is_entity) {
            this.is_entity = is_entity;
        }

        public final String getUnapplicable_data() {
            return this.unapplicable_data;
        }

        public final void setUnapplicable_data(String unapplicable_data) {
            this.unapplicable_data = unapplicable_data;
        }

        public final Integer is_free() {
            return this.is_free;
        }

        public final void set_free(Integer is_free) {
            this.is_free = is_free;
        }

        public final String getVerification_url() {
            return this.verification_url;
        }

        public final void setVerification_url(String verification_url) {
            this.verification_url = verification_url;
        }

        public final TravelDate getValidity_date() {
            return this.validity_date;
        }

        public final void setValidity_date(TravelDate validity_date) {
            this.validity_date = validity_date;
        }

        /**
         * These getters return the stored list itself, so a caller that adds or removes Notice
         * entries changes this model as well.
         */
        public final ArrayList<Notice> getUse_rules() {
            return this.use_rules;
        }

        public final void setUse_rules(ArrayList<Notice> use_rules) {
            this.use_rules = use_rules;
        }

        public final ArrayList<Notice> getOffline_use_limits() {
            return this.offline_use_limits;
        }

        public final void setOffline_use_limits(ArrayList<Notice> offline_use_limits) {
            this.offline_use_limits = offline_use_limits;
        }

        public final ArrayList<Notice> getOnline_use_limits() {
            return this.online_use_limits;
        }

        public final void setOnline_use_limits(ArrayList<Notice> online_use_limits) {
            this.online_use_limits = online_use_limits;
        }

        /**
         * 赠送限制
         */
        public final boolean isDesigneeCoupon() {
            // areEqual is null-safe, so a null flag gives false instead of throwing; only the
            // exact string "1" gives true, so "0" or " 1" both give false.
            return Intrinsics.areEqual((Object) this.is_designee_coupon, (Object) "1");
        }
    }

    /**
     * One category entry from defaultTypeList, Serializable like CouponModel so it can be passed
     * on as one object.
     */
    @Keep
    public static final class TypeListModel implements Serializable {
        public String type_name;
        /**
         * The only field with an explicit key: it is read from cdp_name, so the Java name can
         * change freely, while every other field here must keep its key spelling.
         */
        @SerializedName("cdp_name")
        public String cdpName;
        public String type;

        /**
         * Starts at 0 and keeps that value when the key is absent, because Gson builds the object
         * through the implicit no-arg constructor and so runs this initializer; an explicit JSON
         * null still replaces it with null.
         */
        public Integer sub_type = Integer.valueOf(0);

        public final String getType_name() {
            return this.type_name;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final String getCdpName() {
            return this.cdpName;
        }

        public final void setCdpName(String cdpName) {
            this.cdpName = cdpName;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final Integer getSub_type() {
            return this.sub_type;
        }

        public final void setSub_type(Integer sub_type) {
            this.sub_type = sub_type;
        }
    }
}
