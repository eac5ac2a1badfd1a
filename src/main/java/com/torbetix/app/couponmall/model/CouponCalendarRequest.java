/*
 * Mutable request body that carries five optional string identifiers for a coupon calendar lookup.
 * Callers either pass all five values to the full constructor, or use the no-argument constructor,
 * which leaves every field null, and then fill the fields through the setters. The @Keep
 * annotation stops the code shrinker from removing or renaming the class and its public fields.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CouponCalendarRequest {
    public String coupon_id;
    public String user_coupon_id;
    public String type_code;
    public String unique_code;
    public String receive_date;

    /**
     * Stores each argument as given. None is checked, so any of them may be null.
     */
    public CouponCalendarRequest(String coupon_id, String user_coupon_id, String type_code, String unique_code, String receive_date) {
        this.coupon_id = coupon_id;
        this.user_coupon_id = user_coupon_id;
        this.type_code = type_code;
        this.unique_code = unique_code;
        this.receive_date = receive_date;
    }

    public final String getCoupon_id() {
        return this.coupon_id;
    }

    public final String getReceive_date() {
        return this.receive_date;
    }

    public final String getType_code() {
        return this.type_code;
    }

    public final String getUnique_code() {
        return this.unique_code;
    }

    public final String getUser_coupon_id() {
        return this.user_coupon_id;
    }

    public final void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public final void setReceive_date(String receive_date) {
        this.receive_date = receive_date;
    }

    public final void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public final void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public final void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    // Defaults: each bit set in mask replaces the matching argument with null
    public CouponCalendarRequest(String coupon_id, String user_coupon_id, String type_code, String unique_code, String receive_date, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so coupon_id and type_code become null and the other
        // three arguments are kept. The marker argument is never read; it only gives this
        // constructor a distinct signature.
        this((mask & 1) != 0 ? null : coupon_id, (mask & 2) != 0 ? null : user_coupon_id, (mask & 4) != 0 ? null : type_code, (mask & 8) != 0 ? null : unique_code, (mask & 16) != 0 ? null : receive_date);
    }

    public CouponCalendarRequest() {
        // Mask 31 sets all five low bits, so every field is forced to null whatever is passed
        // here.
        this(null, null, null, null, null, 31, null);
    }
}
