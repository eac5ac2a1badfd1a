/*
 * Mutable request body that bundles coupon and theme identifiers, counts kept as strings, an
 * optional membership flag, right and level identifiers, a source tag and captcha results
 * (cbticket, randstr and a list of OpenCaptcha entries). The full constructor and the rc_list
 * setter both reject a null list. The no-argument constructor sets defaults: empty strings for
 * most identifiers, null for is_member, cbticket and randstr, a new empty list for rc_list, and
 * "APP" for source.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.OpenCaptcha;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class CouponChangeNumRequest {
    public String cbticket;
    public String coupon_num;
    public String id;
    public String levelId;
    public String levelType;
    public String picture_num;
    public String randstr;
    /**
     * The list is stored without copying, so later changes the caller makes to that same list also
     * show up here.
     */
    public List<OpenCaptcha> rc_list;
    public String rightId;
    public String source;
    public String theme_id;
    public String ticketCode;
    /**
     * Boxed so it can be absent. The default constructor leaves it null rather than 0.
     */
    public Integer is_member;

    public CouponChangeNumRequest(String id, String theme_id, String coupon_num, String picture_num, Integer is_member, String rightId, String ticketCode, String cbticket, String randstr, List<OpenCaptcha> rc_list, String levelId, String levelType, String source) {
        // Throws at once, naming rc_list, when the list is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(rc_list, "rc_list");
        this.id = id;
        this.theme_id = theme_id;
        this.coupon_num = coupon_num;
        this.picture_num = picture_num;
        this.is_member = is_member;
        this.rightId = rightId;
        this.ticketCode = ticketCode;
        this.cbticket = cbticket;
        this.randstr = randstr;
        this.rc_list = rc_list;
        this.levelId = levelId;
        this.levelType = levelType;
        this.source = source;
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

    public final String getLevelId() {
        return this.levelId;
    }

    public final String getLevelType() {
        return this.levelType;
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

    public final String getRightId() {
        return this.rightId;
    }

    public final String getSource() {
        return this.source;
    }

    public final String getTheme_id() {
        return this.theme_id;
    }

    public final String getTicketCode() {
        return this.ticketCode;
    }

    /**
     * The accessors for is_member are is_member() and set_member, not getIs_member and
     * setIs_member, so look for those names when reading or writing it.
     */
    public final Integer is_member() {
        return this.is_member;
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

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public final void setPicture_num(String picture_num) {
        this.picture_num = picture_num;
    }

    public final void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public final void setRc_list(List<OpenCaptcha> rc_list) {
        // Same null check as the constructor: a null list throws and the previous list is kept.
        Intrinsics.checkNotNullParameter(rc_list, "<set-?>");
        this.rc_list = rc_list;
    }

    public final void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public final void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public final void set_member(Integer is_member) {
        this.is_member = is_member;
    }

    // Defaults: each bit set in mask replaces the matching argument with its default value
    public CouponChangeNumRequest(String id, String theme_id, String coupon_num, String picture_num, Integer is_member, String rightId, String ticketCode, String cbticket, String randstr, List rc_list, String levelId, String levelType, String source, int mask, DefaultConstructorMarker marker) {
        // Mask bits follow argument order, from 1 for id up to 4096 for source. Example: mask 4096
        // alone keeps every given argument and only replaces source with "APP". Bit 512 swaps
        // rc_list for a new empty ArrayList, which is what lets a null rc_list pass the checked
        // constructor.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : theme_id, (mask & 4) != 0 ? "" : coupon_num, (mask & 8) != 0 ? "" : picture_num, (mask & 16) != 0 ? null : is_member, (mask & 32) != 0 ? "" : rightId, (mask & 64) != 0 ? "" : ticketCode, (mask & 128) != 0 ? null : cbticket, (mask & 256) != 0 ? null : randstr, (mask & 512) != 0 ? new ArrayList() : rc_list, (mask & 1024) != 0 ? "" : levelId, (mask & 2048) != 0 ? "" : levelType, (mask & 4096) != 0 ? "APP" : source);
    }

    public CouponChangeNumRequest() {
        // 8191 is 2^13 - 1, so all thirteen bits are set and every argument is defaulted.
        // Identifiers and counts become empty strings, is_member, cbticket and randstr stay null,
        // rc_list becomes a fresh empty list, and source becomes "APP".
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
    }
}
