/*
 * Mutable request body for certifying one ticket within an order, with every field held as a
 * String, so flags such as is_me and is_renewal travel as text, not booleans. Fields start as
 * empty strings, except is_renewal, which starts as "0", so an untouched request carries blanks
 * rather than nulls. The public fields and the accessors reach the same storage, and
 * RenewalCertifiedRequest groups several of these in its data list.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MemberCertifiedRequest implements Serializable {

    public String order_id = "";
    public String ticket_code = "";
    public String auth_mode = "";
    /**
     * The accessor for this field is is_me() and its setter is set_me(), not the usual get/set
     * pair.
     */
    public String is_me = "";
    public String auth_source = "";
    public String order_source = "";
    public String gov_id_type = "";
    public String gov_id = "";
    /**
     * This is the only field that does not start empty; set_renewal replaces the "0".
     */
    public String is_renewal = "0";

    public MemberCertifiedRequest() {
    }

    public final String getAuth_mode() {
        return this.auth_mode;
    }

    public final String getAuth_source() {
        return this.auth_source;
    }

    public final String getGov_id() {
        return this.gov_id;
    }

    public final String getGov_id_type() {
        return this.gov_id_type;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final String getOrder_source() {
        return this.order_source;
    }

    public final String getTicket_code() {
        return this.ticket_code;
    }

    public final String is_me() {
        return this.is_me;
    }

    public final String is_renewal() {
        return this.is_renewal;
    }

    public final void setAuth_mode(String auth_mode) {
        this.auth_mode = auth_mode;
    }

    public final void setAuth_source(String auth_source) {
        this.auth_source = auth_source;
    }

    public final void setGov_id(String gov_id) {
        this.gov_id = gov_id;
    }

    public final void setGov_id_type(String gov_id_type) {
        this.gov_id_type = gov_id_type;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public final void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public final void set_me(String is_me) {
        this.is_me = is_me;
    }

    public final void set_renewal(String is_renewal) {
        this.is_renewal = is_renewal;
    }
}
