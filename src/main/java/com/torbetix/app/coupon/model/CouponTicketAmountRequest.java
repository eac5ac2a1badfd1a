/*
 * Holds the request body for a coupon ticket amount query: coupon ids and codes, receive and visit
 * dates, a type code, month, year and an int type. Every field except type is a reference left
 * null until set, while type starts at 1 and keeps that value unless setType changes it.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.detail.model.TravelDate;

import java.io.Serializable;

@Keep
public final class CouponTicketAmountRequest implements Serializable {
    public String id;
    public String unique_code;
    public String receive_date;
    /**
     * Uses the order-detail TravelDate, a different class from the network-model TravelDate in the
     * coupon responses, so a response's validity_date cannot be assigned here directly.
     */
    public TravelDate visitation_date;
    public String type_code;
    public String user_coupon_id;
    /**
     * month and year are strings, so any formatting such as zero padding is up to the caller.
     */
    public String month;
    public String year;
    public int type = 1;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getUnique_code() {
        return this.unique_code;
    }

    public final void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public final String getReceive_date() {
        return this.receive_date;
    }

    public final void setReceive_date(String receive_date) {
        this.receive_date = receive_date;
    }

    public final TravelDate getVisitation_date() {
        return this.visitation_date;
    }

    public final void setVisitation_date(TravelDate visitation_date) {
        this.visitation_date = visitation_date;
    }

    public final String getType_code() {
        return this.type_code;
    }

    public final void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public final String getUser_coupon_id() {
        return this.user_coupon_id;
    }

    public final void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public final String getMonth() {
        return this.month;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final String getYear() {
        return this.year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
