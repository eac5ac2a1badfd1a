/*
 * Serializable coupon record carried inside a price-calculation request, holding a code, a unique
 * code and a receive date as strings.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 试算用优惠券
 */
@Keep
public final class CalcCouponBean implements Serializable {

    /**
     * All three fields start as empty strings, so a new bean has no null values until a setter
     * stores one.
     */
    public String code = "";

    public String unique_code = "";

    public String receiveDate = "";

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getUnique_code() {
        return this.unique_code;
    }

    public final void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public final String getReceiveDate() {
        return this.receiveDate;
    }

    public final void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }
}
