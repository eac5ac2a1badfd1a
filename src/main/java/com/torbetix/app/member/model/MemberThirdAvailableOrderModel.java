/*
 * Order-level payload listing tickets not yet certified and entries certified without an account,
 * plus the order id and the self-marked and member flags. Gson reads the JSON keys noauth_tickets
 * and order_id into noauthTickets and memberOrderNumber through @SerializedName, while every other
 * field uses its own name as the key.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public final class MemberThirdAvailableOrderModel implements Serializable {

    @SerializedName("noauth_tickets")
    public List<MemberCertifiableModel> noauthTickets;
    public List<NonAccountCertifiedModel> nonAccountCertifiedList;
    public Boolean self_marked;
    @SerializedName("order_id")
    public String memberOrderNumber;
    /**
     * Starts as false rather than null, but set_member can still store null, so a caller that
     * unboxes is_member() needs a null check.
     */
    public Boolean is_member = false;


    public final String getMemberOrderNumber() {
        return this.memberOrderNumber;
    }

    public final List<MemberCertifiableModel> getNoauthTickets() {
        return this.noauthTickets;
    }

    public final List<NonAccountCertifiedModel> getNonAccountCertifiedList() {
        return this.nonAccountCertifiedList;
    }

    public final Boolean getSelf_marked() {
        return this.self_marked;
    }

    public final Boolean is_member() {
        return this.is_member;
    }

    public final void setNonAccountCertifiedList(List<NonAccountCertifiedModel> nonAccountCertifiedList) {
        this.nonAccountCertifiedList = nonAccountCertifiedList;
    }

    public final void setSelf_marked(Boolean self_marked) {
        this.self_marked = self_marked;
    }

    public final void set_member(Boolean is_member) {
        this.is_member = is_member;
    }
}
