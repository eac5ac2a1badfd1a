/*
 * Wraps a MemberThirdAvailableOrderModel as order_detail, together with its own self_marked and
 * is_member flags, both starting as false. These flags are separate fields from the same-named
 * flags inside order_detail, so setting one level leaves the other unchanged.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MemberThirdOrderModel implements Serializable {
    public MemberThirdAvailableOrderModel order_detail;
    public Boolean self_marked = false;
    public Boolean is_member = false;

    public final MemberThirdAvailableOrderModel getOrder_detail() {
        return this.order_detail;
    }

    public final Boolean getSelf_marked() {
        return this.self_marked;
    }

    public final Boolean is_member() {
        return this.is_member;
    }

    public final void setOrder_detail(MemberThirdAvailableOrderModel order_detail) {
        this.order_detail = order_detail;
    }

    public final void setSelf_marked(Boolean self_marked) {
        this.self_marked = self_marked;
    }

    public final void set_member(Boolean is_member) {
        this.is_member = is_member;
    }
}
