/*
 * Holds the response after a package payment succeeds: a BaseResponse subclass whose data gives
 * order id, amount, reservation type and display text, visit start time, package name, status and
 * a list of product entries. Gson maps the JSON key "reservation_show" onto the reservationShow
 * field through the annotation, and the other fields go by their own names. The nested productInfo
 * shares its simple name with HotelPaySuccessResponse.productInfo, but it is a separate class with
 * content, type, type_name and trans_date fields.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

/**
 * @Explain: 套餐支付成功
 */
@Keep
public final class PackagePaySuccessResponse extends BaseResponse {
    /**
     * Null until assigned; check it before calling its getters.
     */
    public PackagePaySuccessData data;

    @Keep
    public static final class PackagePaySuccessData {
        public String order_id;
        public String order_amount;
        public String reservation_type;
        @SerializedName("reservation_show")
        public String reservationShow = "";
        public String visit_start_time;
        public String package_name;
        /**
         * Boxed and possibly null; check it before comparing with an int.
         */
        public Integer  status  ;
        /**
         * May be null or empty; the getter returns this same list reference.
         */
        public  ArrayList<productInfo> product_info;

        public final String getOrder_amount() {
            return this.order_amount;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final String getPackage_name() {
            return this.package_name;
        }

        public final ArrayList<productInfo> getProduct_info() {
            return this.product_info;
        }

        public final String getReservationShow() {
            return reservationShow;
        }

        public final String getReservation_type() {
            return this.reservation_type;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final String getVisit_start_time() {
            return this.visit_start_time;
        }

        public final void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public final void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public final void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public final void setProduct_info(ArrayList<productInfo> product_info) {
            this.product_info = product_info;
        }

        /**
         * Accepts null, which replaces the empty-string default.
         */
        public final void setReservationShow(String reservationShow){
            this.reservationShow = reservationShow;
        }

        public final void setReservation_type(String reservation_type) {
            this.reservation_type = reservation_type;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setVisit_start_time(String visit_start_time) {
            this.visit_start_time = visit_start_time;
        }
    }

    /**
     * Each entry holds four raw strings; trans_date is stored as text, not as a parsed date.
     */
    @Keep
    public static final class productInfo {
        public String content;
        public String type;
        public String type_name;
        public String trans_date;

        public final String getContent() {
            return this.content;
        }

        public final String getTrans_date() {
            return this.trans_date;
        }

        public final String getType() {
            return this.type;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setTrans_date(String trans_date) {
            this.trans_date = trans_date;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    public final PackagePaySuccessData getData() {
        return this.data;
    }

    public final void setData(PackagePaySuccessData data) {
        this.data = data;
    }
}
