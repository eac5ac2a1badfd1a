package com.torbetix.app.member.pass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Response model for the renewal card list, together with its advertising block, explain path and
 * pagination.
 */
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
        public Advertising advertising;
        public String explain_path;
        /**
         * Stays null when the response has no list, so an absent list and an empty list are
         * different cases for callers.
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

        public final void setExplain_path(String str) {
            this.explain_path = str;
        }

        public final ArrayList<ListData> getList() {
            return this.list;
        }

        public final void setList(ArrayList<ListData> arrayList) {
            this.list = arrayList;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static final class Advertising {
        public String content = "";
        public String scheduled_release_time = "";
        /**
         * Defaults to false here, unlike is_show in RenewalBannerResp, so an absent key reads as
         * false rather than null.
         */
        public Boolean is_show = false;
        /**
         * This is a string flag, not a Boolean, so it must be compared as text.
         */
        public String is_scheduled_release = "";

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String str) {
            this.content = str;
        }

        public final String getScheduled_release_time() {
            return this.scheduled_release_time;
        }

        public final void setScheduled_release_time(String str) {
            this.scheduled_release_time = str;
        }

        public final String is_scheduled_release() {
            return this.is_scheduled_release;
        }

        public final void set_scheduled_release(String str) {
            this.is_scheduled_release = str;
        }

        public final Boolean is_show() {
            return this.is_show;
        }

        public final void set_show(Boolean bool) {
            this.is_show = bool;
        }
    }

    /**
     * One card entry. Its string fields default to empty so that absent keys do not produce nulls,
     * while canRenewal has no default and may be null.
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
        /**
         * Left null when absent; isGotoRenewal treats null the same as false.
         */
        public Boolean canRenewal;
        /**
         * A string flag that isShowDialog compares to "1"; any other value, including empty,
         * counts as off.
         */
        public String is_show_tips = "";
        public String isMemberBinding = "";

        public final String getEco_sku_id() {
            return this.eco_sku_id;
        }

        public final void setEco_sku_id(String str) {
            this.eco_sku_id = str;
        }

        public final String getGovIdMask() {
            return this.govIdMask;
        }

        public final void setGovIdMask(String str) {
            this.govIdMask = str;
        }

        public final String getTicketCode() {
            return this.ticketCode;
        }

        public final void setTicketCode(String str) {
            this.ticketCode = str;
        }

        public final String getTicketType() {
            return this.ticketType;
        }

        public final void setTicketType(String str) {
            this.ticketType = str;
        }

        public final String getProductName() {
            return this.productName;
        }

        public final void setProductName(String str) {
            this.productName = str;
        }

        public final String getTicketCategory() {
            return this.ticketCategory;
        }

        public final void setTicketCategory(String str) {
            this.ticketCategory = str;
        }

        public final String getSkuId() {
            return this.skuId;
        }

        public final void setSkuId(String str) {
            this.skuId = str;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final void setStartTime(String str) {
            this.startTime = str;
        }

        public final String getEndTime() {
            return this.endTime;
        }

        public final void setEndTime(String str) {
            this.endTime = str;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String str) {
            this.status = str;
        }

        public final String getTips() {
            return this.tips;
        }

        public final void setTips(String str) {
            this.tips = str;
        }

        public final Boolean getCanRenewal() {
            return this.canRenewal;
        }

        public final void setCanRenewal(Boolean bool) {
            this.canRenewal = bool;
        }

        public final String is_show_tips() {
            return this.is_show_tips;
        }

        public final void set_show_tips(String str) {
            this.is_show_tips = str;
        }

        public final String isMemberBinding() {
            return this.isMemberBinding;
        }

        public final void setMemberBinding(String str) {
            this.isMemberBinding = str;
        }

        /**
         * True only for the exact string "1". A null value gives false rather than an exception,
         * and "true" or " 1" also give false.
         */
        public final boolean isShowDialog() {
            return Intrinsics.areEqual((Object) this.is_show_tips, (Object) "1");
        }

        /**
         * True only for the exact string "1", with the same null handling as isShowDialog.
         */
        public final boolean isShowMemberBindMark() {
            return Intrinsics.areEqual((Object) this.isMemberBinding, (Object) "1");
        }

        /**
         * Compares against Boolean true so that a null canRenewal yields false instead of failing
         * on unboxing.
         */
        public final boolean isGotoRenewal() {
            return Intrinsics.areEqual((Object) this.canRenewal, (Object) Boolean.valueOf(true));
        }
    }
}
