/*
 * Describes one order with its order id, SKU list and tickets, which come in three lists: authed,
 * not yet authed and renewal. The values are mapped from snake_case JSON keys through
 * SerializedName. Through FilterItem, callers read the order number and name list and toggle the
 * checked flag to select the order.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.member.privilege.adapter.FilterItem;

import java.io.Serializable;
import java.util.List;

@Keep
public final class MemberAvailableModel implements Serializable, FilterItem {
    @SerializedName("authed_tickets")
    public List<MemberCertifiedModel> authedTickets;
    @SerializedName("order_id")
    public String memberOrderNumber;
    /**
     * Filled from the JSON key sku_list and exposed as getNameList for FilterItem.
     */
    @SerializedName("sku_list")
    public List<MemberSkuModel> nameList;
    @SerializedName("noauth_tickets")
    public List<MemberCertifiableModel> noauthTickets;
    @SerializedName("renewal_tickets")
    public List<MemberCertifiedModel> renewalTickets;
    /**
     * Has no SerializedName and starts false; it holds selection state and changes through
     * setChecked.
     */
    public Boolean isChecked = Boolean.FALSE;

    public List<MemberCertifiedModel> getAuthedTickets() {
        return this.authedTickets;
    }

    @Override
    public String getMemberOrderNumber() {
        return this.memberOrderNumber;
    }

    @Override
    public List<MemberSkuModel> getNameList() {
        return this.nameList;
    }

    public List<MemberCertifiableModel> getNoauthTickets() {
        return this.noauthTickets;
    }

    public List<MemberCertifiedModel> getRenewalTickets() {
        return this.renewalTickets;
    }

    @Override
    public Boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
