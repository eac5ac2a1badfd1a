/*
 * Holds a list of available orders plus three Boolean flags and a tips string. Each flag starts as
 * Boolean.FALSE and auth_tips starts empty, so they read as false and empty until set. order_list
 * starts null.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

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
     * The accessors for is_member are named is_member and set_member, unlike the get/set names of
     * the other fields, so code looking for getIs_member will not find it.
     */
    public final Boolean is_member() {
        return this.is_member;
    }

    public final void setAuth_tips(String auth_tips) {
        this.auth_tips = auth_tips;
    }

    public final void setBuy_button(Boolean buy_button) {
        this.buy_button = buy_button;
    }

    public final void setOrder_list(List<MemberAvailableModel> order_list) {
        this.order_list = order_list;
    }

    public final void setSelf_marked(Boolean self_marked) {
        this.self_marked = self_marked;
    }

    public final void set_member(Boolean is_member) {
        this.is_member = is_member;
    }
}
