package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 券列表
 */
@Keep
public final class UsercouponTicketResponse extends BaseResponse {
    /**
     * Response body for the coupon list request. It may be null when the response carries no data
     * object, so callers check it before reading the list.
     */
    public UsercouponTicketData data;

    public final UsercouponTicketData getData() {
        return this.data;
    }

    /**
     * 券列表数据
     */
    @Keep
    public static final class UsercouponTicketData {
        /**
         * The list of coupons as deserialized. It stays null when the payload omits it, so an
         * absent list and an empty list must both be handled.
         */
        public ArrayList<UsercouponTicketModel> list;

        public final ArrayList<UsercouponTicketModel> getList() {
            return this.list;
        }

        public final void setList(ArrayList<UsercouponTicketModel> arrayList) {
            this.list = arrayList;
        }
    }

    /**
     * 券信息
     */
    @Keep
    public static final class UsercouponTicketModel implements Serializable {

        public String cardholder;
        public String code;
        public String create_time;
        public String gov_id;
        public String id;
        /**
         * Defaults to 0 so a payload without this field reads as not-member instead of null. A
         * payload that sends an explicit null still overwrites it.
         */
        public Integer is_member = 0;
        public String member_title;
        public String mutex_type;
        /**
         * Defaults to false for the same reason. Callers still receive a boxed Boolean, which may
         * be null if the payload says so.
         */
        public Boolean need_redeemer = false;
        public Integer status;
        public String sub_title;
        public String template_id;
        public String title;
        public String type;
        public String type_name;
        public String unique_code;
        public TravelDate validity_date;
        public String validity_name;

        public final String getCardholder() {
            return this.cardholder;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getCreate_time() {
            return this.create_time;
        }

        public final String getGov_id() {
            return this.gov_id;
        }

        public final String getId() {
            return this.id;
        }

        public final String getMember_title() {
            return this.member_title;
        }

        public final String getMutex_type() {
            return this.mutex_type;
        }

        public final Boolean getNeed_redeemer() {
            return this.need_redeemer;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getTemplate_id() {
            return this.template_id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final String getUnique_code() {
            return this.unique_code;
        }

        public final TravelDate getValidity_date() {
            return this.validity_date;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        /**
         * The getter keeps the field's name instead of a get prefix, and its setter is set_member.
         * Bean-style tools will not pair the two as one property.
         */
        public final Integer is_member() {
            return this.is_member;
        }

        public final void setCardholder(String str) {
            this.cardholder = str;
        }

        public final void setCode(String str) {
            this.code = str;
        }

        public final void setCreate_time(String str) {
            this.create_time = str;
        }

        public final void setGov_id(String str) {
            this.gov_id = str;
        }

        public final void setId(String str) {
            this.id = str;
        }

        public final void setMember_title(String str) {
            this.member_title = str;
        }

        public final void setMutex_type(String str) {
            this.mutex_type = str;
        }

        public final void setNeed_redeemer(Boolean bool) {
            this.need_redeemer = bool;
        }

        public final void setStatus(Integer num) {
            this.status = num;
        }

        public final void setSub_title(String str) {
            this.sub_title = str;
        }

        public final void setTemplate_id(String str) {
            this.template_id = str;
        }

        public final void setTitle(String str) {
            this.title = str;
        }

        public final void setType(String str) {
            this.type = str;
        }

        public final void setType_name(String str) {
            this.type_name = str;
        }

        public final void setUnique_code(String str) {
            this.unique_code = str;
        }

        public final void setValidity_date(TravelDate travelDate) {
            this.validity_date = travelDate;
        }

        public final void setValidity_name(String str) {
            this.validity_name = str;
        }

        public final void set_member(Integer num) {
            this.is_member = num;
        }
    }


}
