/*
 * Holds the body of a coupon share request: the coupon id, the friend's phone number, a code
 * number and a region, all as plain strings with getters and setters. No field is checked or given
 * a default, so each stays null until set.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

@Keep
public final class CouponShareableRequest {
    public String coupon_id;
    public String friend_phone;
    public String code_number;
    public String region;

    public final String getCoupon_id() {
        return this.coupon_id;
    }

    public final void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public final String getFriend_phone() {
        return this.friend_phone;
    }

    public final void setFriend_phone(String friend_phone) {
        this.friend_phone = friend_phone;
    }

    public final String getCode_number() {
        return this.code_number;
    }

    public final void setCode_number(String code_number) {
        this.code_number = code_number;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }
}
