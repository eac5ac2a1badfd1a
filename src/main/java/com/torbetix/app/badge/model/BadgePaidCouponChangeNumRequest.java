package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 *  更改优惠券数量参数
 */
@Keep
public final class BadgePaidCouponChangeNumRequest implements Serializable {
    /**
     * Field names are the wire keys, so mixed snake_case names such as coupon_num must not be
     * renamed.
     */
    public String badgeCouponId;
    public String badgeId;
    /**
     * The count is sent as a string, not a number; callers must format it themselves.
     */
    public String coupon_num;
    public String data_type;
    public String id;
    public String skuType;
    public String source;
    /**
     * Getter is named is_member and setter set_member; keep both if a serializer uses accessors.
     */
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

    public final String is_member() {
        return this.is_member;
    }

    public final void setBadgeCouponId(String str) {
        this.badgeCouponId = str;
    }

    public final void setBadgeId(String str) {
        this.badgeId = str;
    }

    public final void setCoupon_num(String str) {
        this.coupon_num = str;
    }

    public final void setData_type(String str) {
        this.data_type = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setSkuType(String str) {
        this.skuType = str;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final void set_member(String str) {
        this.is_member = str;
    }
}
