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
    /**
     * Field names are the serialized keys; the snake_case ones must match the server exactly.
     */
    public String badgeCouponId;
    public String badgeId;
    /**
     * cbticket, randstr and rc_list carry captcha results and are sent together with the order.
     */
    public String cbticket;
    /**
     * Counts such as coupon_num and picture_num travel as strings, not numbers.
     */
    public String coupon_num;
    public String id;
    public String picture_num;
    public String randstr;
    /**
     * Starts as an empty list so it is never null when serialized unless replaced.
     */
    public List<OpenCaptcha> rc_list = new ArrayList<>();
    public String sale_channel;
    public String skuType;
    public String source;
    public String theme_id;
    /**
     * Accessors are named is_member and set_member rather than the usual bean pattern.
     */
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

    public final String is_member() {
        return this.is_member;
    }

    public final void setBadgeCouponId(String str) {
        this.badgeCouponId = str;
    }

    public final void setBadgeId(String str) {
        this.badgeId = str;
    }

    public final void setCbticket(String str) {
        this.cbticket = str;
    }

    public final void setCoupon_num(String str) {
        this.coupon_num = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setPicture_num(String str) {
        this.picture_num = str;
    }

    public final void setRandstr(String str) {
        this.randstr = str;
    }

    /**
     * Rejects null so rc_list keeps its non-null guarantee; pass an empty list instead.
     */
    public final void setRc_list(List<OpenCaptcha> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.rc_list = list;
    }

    public final void setSale_channel(String str) {
        this.sale_channel = str;
    }

    public final void setSkuType(String str) {
        this.skuType = str;
    }

    public final void setSource(String str) {
        this.source = str;
    }

    public final void setTheme_id(String str) {
        this.theme_id = str;
    }

    public final void set_member(String str) {
        this.is_member = str;
    }
}
