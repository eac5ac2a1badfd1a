/*
 * Request body for paying a scan order: table, count, total amount, pay type, channel, coupon,
 * notes and allergen. Unlike PaymentScanOrderParams, count is an int and totalAmt a double. String
 * values like those in that class need converting before they are set here.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

@Keep
public final class ScanOrderPaymentRequest {
    /**
     * Strings default to empty, but the setters accept null as well.
     */
    public String allergen = "";
    /**
     * channel and payType default to empty strings; nothing here limits them to particular values.
     */
    public String channel = "";
    /**
     * 0 when never set.
     */
    public int count;
    public String couponCode = "";
    public String notes = "";
    public String payType = "";
    /**
     * A double, 0.0 when never set; it carries no currency or scale of its own.
     */
    public double totalAmt;
    public String tableOid = "";
    public String tableType = "";


    public final String getAllergen() {
        return this.allergen;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getPayType() {
        return this.payType;
    }

    public final String getTableOid() {
        return this.tableOid;
    }

    public final String getTableType() {
        return this.tableType;
    }

    public final double getTotalAmt() {
        return this.totalAmt;
    }

    public final void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final void setTableOid(String tableOid) {
        this.tableOid = tableOid;
    }

    public final void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public final void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

}
