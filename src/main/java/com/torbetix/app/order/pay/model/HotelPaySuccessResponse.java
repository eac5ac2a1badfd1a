/*
 * Holds the response after a hotel payment succeeds: a BaseResponse subclass whose data gives
 * amount, sub-order type, status, stay length, hotel name, check-in and check-out dates and a list
 * of product entries. Every field is public and also has plain accessors, so setting the field
 * directly and calling the setter have the same effect. No value is checked or converted: amounts
 * and dates stay strings exactly as assigned. The nested productInfo type has the same simple name
 * as PackagePaySuccessResponse.productInfo, but the two are different classes with different
 * fields, so imports must pick the right one.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

/**
 * @Explain: 酒店支付成功
 */
@Keep
public final class HotelPaySuccessResponse extends BaseResponse {
    /**
     * Null until assigned; check it before calling any getter on it.
     */
    public HotelPaySuccessData data;

    @Keep
    public static final class HotelPaySuccessData {
        /**
         * Kept as a string, so callers must parse it before doing any arithmetic.
         */
        public String order_amount;
        public String sub_order_type;
        /**
         * Boxed, so it can be null; comparing it to an int literal without a null check throws on
         * unboxing.
         */
        public  Integer  status  ;
        /**
         * Boxed like status, so check for null before using it in a count or date calculation.
         */
        public  Integer  total_days  ;
        public String hotel_name;
        public String check_in_date;
        public String check_out_date;
        /**
         * May be null or empty; the getter returns this same list reference.
         */
        public  ArrayList<productInfo> product_info;

        public final String getOrder_amount() {
            return this.order_amount;
        }

        public final String getSub_order_type() {
            return this.sub_order_type;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getTotal_days() {
            return this.total_days;
        }

        public final String getHotel_name() {
            return this.hotel_name;
        }

        public final String getCheck_in_date() {
            return this.check_in_date;
        }

        public final String getCheck_out_date() {
            return this.check_out_date;
        }

        public final ArrayList<productInfo> getProduct_info() {
            return this.product_info;
        }

        public final void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public final void setSub_order_type(String sub_order_type) {
            this.sub_order_type = sub_order_type;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setTotal_days(Integer total_days) {
            this.total_days = total_days;
        }

        public final void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public final void setCheck_in_date(String check_in_date) {
            this.check_in_date = check_in_date;
        }

        public final void setCheck_out_date(String check_out_date) {
            this.check_out_date = check_out_date;
        }

        public final void setProduct_info(ArrayList<productInfo> product_info) {
            this.product_info = product_info;
        }
    }

    /**
     * Each entry carries a contact string, travel date and name, all held as raw strings.
     */
    @Keep
    public static final class productInfo {
        public  String contacts ;
        public String travel_date;
        public String name;

        public final String getContacts() {
            return this.contacts;
        }

        public final String getTravel_date() {
            return this.travel_date;
        }

        public final String getName() {
            return this.name;
        }

        public final void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }


    public final HotelPaySuccessData getData() {
        return this.data;
    }

    public final void setData(HotelPaySuccessData data) {
        this.data = data;
    }
}
