/*
 * Describes the JSON reply for a member's coupon list: data holds a CouponList with paging info,
 * the invalid and noInvalid lists of this file's own CouponModel, and an isMember flag. That
 * CouponModel is a separate, smaller type from CouponListResponse.CouponModel: status is a String
 * rather than an Integer, the SKU key is skuId rather than sku_id, and it adds uniqueCode,
 * map_image and start, end and create times as strings, so the two cannot be swapped without
 * converting. Fields are filled by JSON key name, and isDesigneeCoupon is the only method with
 * logic.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class CouponMemberListResponse extends BaseResponse {
    /**
     * Null when the reply lacks data, so check it before reading the lists or isMember.
     */
    public CouponList data;

    public final CouponList getData() {
        return this.data;
    }

    @Keep
    public static final class CouponList {
        public Pagination pagination;
        /**
         * invalid and noInvalid come from separate keys with no merging here; either may be null
         * when the server omits it.
         */
        public ArrayList<CouponModel> invalid;
        public ArrayList<CouponModel> noInvalid;
        /**
         * A primitive boolean, so a missing key leaves false rather than null; it is read through
         * isMember(), which shares the field's name, and written through setMember().
         */
        public boolean isMember;

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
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

        public final boolean isMember() {
            return this.isMember;
        }

        public final void setMember(boolean isMember) {
            this.isMember = isMember;
        }
    }


    /**
     * 卡券数据模型
     */
    @Keep
    public static final class CouponModel implements Serializable {
        /**
         * Boxed Integer, like is_applicable and is_free below, so it may be null and must be
         * checked before unboxing; status, by contrast, is a String in this model.
         */
        public Integer verification_type;
        public String status;
        //卡券名
        public String title;
        //卡券简介
        public String sub_title;
        // 唯一码
        public String uniqueCode;
        /**
         * 是否是指定赠送 0不是指定赠送的卡券 1是指定赠送朋友使用的卡券
         * */
        public String is_designee_coupon;
        /**
         * Accessed through is_applicable() and set_applicable(), with no get prefix.
         */
        public Integer is_applicable;
        //卡券类型名字
        public String type_name;
        //可用时间段
        public String validity_name;

        public String map_image;

        /**
         * Camel-case here, unlike sku_id in the list response model, so the server key must match
         * this spelling exactly.
         */
        public String skuId;

        public String couponType;

        public Integer is_free;
        public String unapplicable_data;
        /**
         * endTime, createTime and startTime are kept as raw strings; nothing here parses or
         * compares them, so any date check must parse them first.
         */
        public String endTime;

        public String createTime;

        public String type;

        public String startTime;

        /**
         * This model has only govId; there is no gov_id counterpart as in the list response model.
         */
        public String govId;

        public final Integer getVerification_type() {
            return this.verification_type;
        }

        public final void setVerification_type(Integer verification_type) {
            this.verification_type = verification_type;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final Integer is_applicable() {
            return this.is_applicable;
        }

        public final void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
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

        /**
         * Raw string flag with no setter; isDesigneeCoupon() gives its boolean reading.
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

        public final String getMap_image() {
            return this.map_image;
        }

        public final void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        public final String getUniqueCode() {
            return this.uniqueCode;
        }

        public final void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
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

        public final String getSkuId() {
            return this.skuId;
        }

        public final void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final String getCreateTime() {
            return this.createTime;
        }

        public final void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final String getCouponType() {
            return this.couponType;
        }

        public final void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public final String getGovId() {
            return this.govId;
        }

        public final void setGovId(String govId) {
            this.govId = govId;
        }

        public final boolean isDesigneeCoupon() {
            // Same rule as the list model: only the exact string "1" is true, and a null flag
            // gives false without throwing.
            return Intrinsics.areEqual((Object) this.is_designee_coupon, (Object) "1");
        }
    }
}
