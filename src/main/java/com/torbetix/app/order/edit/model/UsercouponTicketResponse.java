/*
 * Models a coupon-list response as plain data objects: the response carries an
 * UsercouponTicketData in data, which holds an ArrayList of UsercouponTicketModel entries, one per
 * coupon. All fields are public and mutable, and every getter and setter only reads or writes its
 * own field, so nothing is validated or derived here. @Keep on all three classes stops code
 * shrinking from removing or renaming them and their members, so field names stay as written. Only
 * the entry class implements Serializable; the response and the list wrapper do not.
 */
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
     * Null until assigned, and getData adds no fallback, so callers must check it before reading
     * the list.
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
         * May be null as well as empty, since no default list is created.
         */
        public ArrayList<UsercouponTicketModel> list;

        public final ArrayList<UsercouponTicketModel> getList() {
            return this.list;
        }

        public final void setList(ArrayList<UsercouponTicketModel> list) {
            this.list = list;
        }
    }

    /**
     * 券信息
     */
    @Keep
    public static final class UsercouponTicketModel implements Serializable {

        /**
         * Fields without an initializer start as null; only is_member and need_redeemer have
         * defaults.
         */
        public String cardholder;
        public String code;
        public String create_time;
        public String gov_id;
        public String id;
        /**
         * Starts at 0 rather than null, so is_member() returns 0 when nothing sets it, though
         * set_member can still store null.
         */
        public Integer is_member = 0;
        public String member_title;
        public String mutex_type;
        /**
         * Starts at false in the same way, but setNeed_redeemer(null) would replace it with null.
         */
        public Boolean need_redeemer = false;
        /**
         * Has no default, so getStatus can return null.
         */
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
         * The accessors for is_member are named is_member() and set_member(), not getIs_member and
         * setIs_member, so code that pairs accessors with fields by the get/set naming pattern
         * will not match them to this field.
         */
        public final Integer is_member() {
            return this.is_member;
        }

        public final void setCardholder(String cardholder) {
            this.cardholder = cardholder;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public final void setGov_id(String gov_id) {
            this.gov_id = gov_id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setMember_title(String member_title) {
            this.member_title = member_title;
        }

        public final void setMutex_type(String mutex_type) {
            this.mutex_type = mutex_type;
        }

        public final void setNeed_redeemer(Boolean need_redeemer) {
            this.need_redeemer = need_redeemer;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }

        /**
         * Stores the given TravelDate reference, so later changes to that object show through
         * validity_date.
         */
        public final void setValidity_date(TravelDate travelDate) {
            this.validity_date = travelDate;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        public final void set_member(Integer is_member) {
            this.is_member = is_member;
        }
    }


}
