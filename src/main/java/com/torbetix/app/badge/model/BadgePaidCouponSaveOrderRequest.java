/*
 * Serializable, @Keep-annotated holder of thirteen fields for saving an order: twelve strings plus
 * rc_list, a list of OpenCaptcha entries. The strings start null and their setters store them
 * unchecked. Only rc_list starts non-null, as an empty ArrayList, and only its setter rejects
 * null.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.OpenCaptcha;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  保存订单参数
 */
@Keep
public final class BadgePaidCouponSaveOrderRequest implements Serializable {
    public String badgeCouponId;
    public String badgeId;
    /**
     * cbticket and randstr are plain strings stored unchanged; nothing here ties them to rc_list.
     */
    public String cbticket;
    /**
     * Held as a String like picture_num; no format check applies.
     */
    public String coupon_num;
    public String id;
    public String picture_num;
    public String randstr;
    /**
     * Starts empty rather than null, so callers can add to getRc_list() without first creating a
     * list.
     */
    public List<OpenCaptcha> rc_list = new ArrayList<>();
    public String sale_channel;
    public String skuType;
    public String source;
    public String theme_id;
    public String is_member;

    public final String getBadgeCouponId() {
        return this.badgeCouponId;
    }

    public final String getBadgeId() {
        return this.badgeId;
    }

    public final String getCbticket() {
        return this.cbticket;
    }

    public final String getCoupon_num() {
        return this.coupon_num;
    }

    public final String getId() {
        return this.id;
    }

    public final String getPicture_num() {
        return this.picture_num;
    }

    public final String getRandstr() {
        return this.randstr;
    }

    public final List<OpenCaptcha> getRc_list() {
        // Returns the stored list itself, not a copy, so adding entries through it changes this
        // request.
        return this.rc_list;
    }

    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final String getSkuType() {
        return this.skuType;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTheme_id() {
        return this.theme_id;
    }

    /**
     * is_member uses is_member() and set_member rather than the get/set names of the other fields.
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

    public final void setCbticket(String cbticket) {
        this.cbticket = cbticket;
    }

    public final void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPicture_num(String picture_num) {
        this.picture_num = picture_num;
    }

    public final void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public final void setRc_list(List<OpenCaptcha> rc_list) {
        // Throws when given null, so a list set through this setter is never null; the public
        // field itself can still be assigned directly.
        Intrinsics.checkNotNullParameter(rc_list, "<set-?>");
        this.rc_list = rc_list;
    }

    public final void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public final void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public final void set_member(String is_member) {
        this.is_member = is_member;
    }
}
