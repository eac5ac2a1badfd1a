package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Field names are the JSON keys. The three flags default to false and auth_tips to "", so absent
 * keys read as false or empty. order_list stays null when absent.
 */
@Keep
public final class MemberAvailableOrderModel implements Serializable {
    public List<MemberAvailableModel> order_list;
    public Boolean self_marked = Boolean.FALSE;
    public Boolean is_member = Boolean.FALSE;
    public Boolean buy_button = Boolean.FALSE;
    public String auth_tips = "";

    public final String getAuth_tips() {
        return this.auth_tips;
    }

    public final Boolean getBuy_button() {
        return this.buy_button;
    }

    public final List<MemberAvailableModel> getOrder_list() {
        return this.order_list;
    }

    public final Boolean getSelf_marked() {
        return this.self_marked;
    }

    /**
     * The is_member accessors are is_member() and set_member(); no getter with a get prefix
     * exists.
     */
    public final Boolean is_member() {
        return this.is_member;
    }

    public final void setAuth_tips(String str) {
        this.auth_tips = str;
    }

    public final void setBuy_button(Boolean bool) {
        this.buy_button = bool;
    }

    public final void setOrder_list(List<MemberAvailableModel> list) {
        this.order_list = list;
    }

    public final void setSelf_marked(Boolean bool) {
        this.self_marked = bool;
    }

    public final void set_member(Boolean bool) {
        this.is_member = bool;
    }
}
