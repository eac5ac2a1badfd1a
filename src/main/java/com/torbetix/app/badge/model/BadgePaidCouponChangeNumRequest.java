/*
 * Serializable, @Keep-annotated holder of eight string fields, each with a getter and a setter and
 * each null until set. Every value, coupon_num included, is text, so callers must turn a number
 * into a String before setting it.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *  更改优惠券数量参数
 */
@Keep
public final class BadgePaidCouponChangeNumRequest implements Serializable {
    public String badgeCouponId;
    public String badgeId;
    /**
     * A String, not a number: nothing checks its range or format, so an empty or non-numeric value
     * is accepted as it is.
     */
    public String coupon_num;
    public String data_type;
    public String id;
    public String skuType;
    public String source;
    public String is_member;

    public final String getBadgeCouponId() {
        return this.badgeCouponId;
    }

    public final String getBadgeId() {
        return this.badgeId;
    }

    public final String getCoupon_num() {
        return this.coupon_num;
    }

    public final String getData_type() {
        return this.data_type;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSkuType() {
        return this.skuType;
    }

    public final String getSource() {
        return this.source;
    }

    /**
     * The is_member accessors are named is_member() and set_member, unlike the get/set pair used
     * for every other field.
     */
    public final String is_member() {
        return this.is_member;
    }

    public final void setBadgeCouponId(String badgeCouponId) {
        this.badgeCouponId = badgeCouponId;
    }

    public final void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public final void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public final void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void set_member(String is_member) {
        this.is_member = is_member;
    }
}
