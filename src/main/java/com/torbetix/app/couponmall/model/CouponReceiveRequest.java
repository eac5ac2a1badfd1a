/*
 * Holds the fields sent when receiving a coupon: four strings (id, guest_id, cbticket, randstr), a
 * list of OpenCaptcha entries and a birthday flag. Fields are public and are also reached through
 * final getters and setters, so both paths read and write the same state. The masked constructor
 * picks a default for each argument whose bit is set, then delegates to the full constructor. The
 * no-argument constructor goes through the masked one with every bit set.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.OpenCaptcha;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class CouponReceiveRequest {

    public String id;
    public String guest_id;
    public String cbticket;
    public String randstr;
    /**
     * The only field whose default is not null: when its mask bit is set it becomes a new empty
     * ArrayList, so a request built with no arguments carries an empty list rather than none.
     */
    public List<OpenCaptcha> rc_list;
    public Boolean isBirthday;

    public CouponReceiveRequest(String id, String guest_id, String cbticket, String randstr, List<OpenCaptcha> rc_list,
            Boolean isBirthday) {
        this.id = id;
        this.guest_id = guest_id;
        this.cbticket = cbticket;
        this.randstr = randstr;
        this.rc_list = rc_list;
        this.isBirthday = isBirthday;
    }

    public final String getCbticket() {
        return this.cbticket;
    }

    public final String getGuest_id() {
        return this.guest_id;
    }

    public final String getId() {
        return this.id;
    }

    public final String getRandstr() {
        return this.randstr;
    }

    public final List<OpenCaptcha> getRc_list() {
        return this.rc_list;
    }

    /**
     * Returns the boxed flag as stored, so it may be null; unboxing it into a boolean without a
     * check throws NullPointerException.
     */
    public final Boolean isBirthday() {
        return this.isBirthday;
    }

    public final void setBirthday(Boolean isBirthday) {
        this.isBirthday = isBirthday;
    }

    public final void setCbticket(String cbticket) {
        this.cbticket = cbticket;
    }

    public final void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public final void setRc_list(List<OpenCaptcha> rc_list) {
        this.rc_list = rc_list;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CouponReceiveRequest(String id, String guest_id, String cbticket, String randstr, List rc_list, Boolean isBirthday, int mask, DefaultConstructorMarker marker) {
        // Bits map in argument order: 1 id, 2 guest_id, 4 cbticket, 8 randstr, 16 rc_list, 32
        // isBirthday. For mask 5 (1 + 4), only id and cbticket are replaced with null, and the
        // other four arguments pass through unchanged.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : guest_id,
                (mask & 4) != 0 ? null : cbticket,
                (mask & 8) != 0 ? null : randstr,
                (mask & 16) != 0 ? (List) (new ArrayList()) : rc_list,
                (mask & 32) != 0 ? null : isBirthday);
    }

    public CouponReceiveRequest() {
        // 63 is 1+2+4+8+16+32, so all six bits are set and the nulls passed in are ignored: five
        // fields end up null and rc_list ends up an empty ArrayList.
        this((String)null, (String)null, (String)null, (String)null, (List)null, (Boolean)null, 63, (DefaultConstructorMarker)null);
    }
}
