/*
 * Models a reply that lists renewal cards, with an optional advertising block, an explain_path
 * string and a Pagination. The response holds a DataModel whose list of ListData entries each
 * describe one card through string fields plus a Boolean canRenewal. ListData adds three derived
 * checks that turn its flag fields into plain booleans using Kotlin's null-tolerant
 * Intrinsics.areEqual, so a missing value reads as false instead of throwing. Every class is
 * marked @Keep, so shrinking leaves its names as they are.
 */
package com.torbetix.app.member.pass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class RenewalCardResp extends BaseResponse {
    public DataModel data;

    public final DataModel getData() {
        return this.data;
    }

    public final void setData(DataModel dataModel) {
        this.data = dataModel;
    }

    @Keep
    public static final class DataModel {
        /**
         * Any of these four fields may be null until set; nothing in this class fills them in.
         */
        public Advertising advertising;
        public String explain_path;
        /**
         * The getter returns this same ArrayList reference, so changes made through it show up in
         * the response.
         */
        public ArrayList<ListData> list;
        public Pagination pagination;

        public final Advertising getAdvertising() {
            return this.advertising;
        }

        public final void setAdvertising(Advertising advertising) {
            this.advertising = advertising;
        }

        public final String getExplain_path() {
            return this.explain_path;
        }

        public final void setExplain_path(String explain_path) {
            this.explain_path = explain_path;
        }

        public final ArrayList<ListData> getList() {
            return this.list;
        }

        public final void setList(ArrayList<ListData> list) {
            this.list = list;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    /**
     * Unlike the banner reply, is_show here starts as false, and is_scheduled_release is a string
     * rather than a Boolean, with empty as its default.
     */
    @Keep
    public static final class Advertising {
        public String content = "";
        public String scheduled_release_time = "";
        public Boolean is_show = false;
        public String is_scheduled_release = "";

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final String getScheduled_release_time() {
            return this.scheduled_release_time;
        }

        public final void setScheduled_release_time(String scheduled_release_time) {
            this.scheduled_release_time = scheduled_release_time;
        }

        public final String is_scheduled_release() {
            return this.is_scheduled_release;
        }

        public final void set_scheduled_release(String is_scheduled_release) {
            this.is_scheduled_release = is_scheduled_release;
        }

        public final Boolean is_show() {
            return this.is_show;
        }

        public final void set_show(Boolean is_show) {
            this.is_show = is_show;
        }
    }

    /**
     * Most fields start as empty strings. canRenewal alone has no default and is null until set,
     * which isGotoRenewal treats as false.
     */
    @Keep
    public static final class ListData {
        public String eco_sku_id = "";
        public String govIdMask = "";
        public String ticketCode = "";
        public String ticketType = "";
        public String productName = "";
        public String ticketCategory = "";
        public String skuId = "";
        public String startTime = "";
        public String endTime = "";
        public String status = "";
        public String tips = "";
        public Boolean canRenewal;
        /**
         * is_show_tips and isMemberBinding are string flags that the derived checks below compare
         * against "1".
         */
        public String is_show_tips = "";
        public String isMemberBinding = "";

        public final String getEco_sku_id() {
            return this.eco_sku_id;
        }

        public final void setEco_sku_id(String eco_sku_id) {
            this.eco_sku_id = eco_sku_id;
        }

        public final String getGovIdMask() {
            return this.govIdMask;
        }

        public final void setGovIdMask(String govIdMask) {
            this.govIdMask = govIdMask;
        }

        public final String getTicketCode() {
            return this.ticketCode;
        }

        public final void setTicketCode(String ticketCode) {
            this.ticketCode = ticketCode;
        }

        public final String getTicketType() {
            return this.ticketType;
        }

        public final void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public final String getProductName() {
            return this.productName;
        }

        public final void setProductName(String productName) {
            this.productName = productName;
        }

        public final String getTicketCategory() {
            return this.ticketCategory;
        }

        public final void setTicketCategory(String ticketCategory) {
            this.ticketCategory = ticketCategory;
        }

        public final String getSkuId() {
            return this.skuId;
        }

        public final void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getTips() {
            return this.tips;
        }

        public final void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Returns the boxed value as it is, so the result may be null. Unboxing it directly would
         * throw, which isGotoRenewal avoids.
         */
        public final Boolean getCanRenewal() {
            return this.canRenewal;
        }

        public final void setCanRenewal(Boolean canRenewal) {
            this.canRenewal = canRenewal;
        }

        public final String is_show_tips() {
            return this.is_show_tips;
        }

        public final void set_show_tips(String is_show_tips) {
            this.is_show_tips = is_show_tips;
        }

        /**
         * Despite its is prefix, this returns the raw string rather than a boolean;
         * isShowMemberBindMark does the comparison.
         */
        public final String isMemberBinding() {
            return this.isMemberBinding;
        }

        public final void setMemberBinding(String isMemberBinding) {
            this.isMemberBinding = isMemberBinding;
        }

        /**
         * True only when is_show_tips is exactly "1". Null, empty, "0" or "true" all give false,
         * because areEqual returns false when only one side is null and otherwise uses
         * String.equals.
         */
        public final boolean isShowDialog() {
            return Intrinsics.areEqual((Object) this.is_show_tips, (Object) "1");
        }

        /**
         * Same rule for isMemberBinding: only the exact string "1" counts, so an unset or empty
         * value gives false.
         */
        public final boolean isShowMemberBindMark() {
            return Intrinsics.areEqual((Object) this.isMemberBinding, (Object) "1");
        }

        /**
         * Compares against Boolean.TRUE rather than unboxing, so a null canRenewal gives false
         * instead of throwing a NullPointerException. Only an explicit true returns true.
         */
        public final boolean isGotoRenewal() {
            return Intrinsics.areEqual((Object) this.canRenewal, (Object) Boolean.valueOf(true));
        }
    }
}
