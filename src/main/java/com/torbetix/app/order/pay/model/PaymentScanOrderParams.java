/*
 * Carries the details of a scan-to-order payment as strings so they can cross Android components
 * in a Parcel. The details are table, amount, count, notes, allergen, coupon, store and token.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order. CREATOR
 * is the entry point the platform uses to rebuild an instance.
 */
package com.torbetix.app.order.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class PaymentScanOrderParams implements Parcelable {

    /**
     * Each field starts as an empty string, but the setters and the Parcel constructor accept
     * null, so readers can't count on a non-null value.
     */
    public String tableType = "";
    public String allergen = "";
    /**
     * Held as text; nothing here parses it or checks that it is a number.
     */
    public String totalAmt = "";
    public String notes = "";
    public String count = "";
    public String storeName = "";
    public String tableOid = "";
    public String couponCode = "";
    public String token = "";

    public PaymentScanOrderParams() {}

    public final String getAllergen() {
        return this.allergen;
    }

    public final String getCount() {
        return this.count;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getTableOid() {
        return this.tableOid;
    }

    public final String getTableType() {
        return this.tableType;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setTableOid(String tableOid) {
        this.tableOid = tableOid;
    }

    public final void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    @Override
    public int describeContents() {
        // Zero, as the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the Parcel layout. The Parcel constructor reads back by position, so
        // adding, removing or reordering a field here needs the same change there, or values land
        // in the wrong fields.
        parcel.writeString(this.tableType);
        parcel.writeString(this.allergen);
        parcel.writeString(this.totalAmt);
        parcel.writeString(this.notes);
        parcel.writeString(this.count);
        parcel.writeString(this.storeName);
        parcel.writeString(this.tableOid);
        parcel.writeString(this.couponCode);
        parcel.writeString(this.token);
    }

    public PaymentScanOrderParams(Parcel parcel) {
        // this() sets the empty defaults first, and the reads below overwrite them; readString
        // gives null for any field that was written as null.
        this();
        this.tableType = parcel.readString();
        this.allergen = parcel.readString();
        this.totalAmt = parcel.readString();
        this.notes = parcel.readString();
        this.count = parcel.readString();
        this.storeName = parcel.readString();
        this.tableOid = parcel.readString();
        this.couponCode = parcel.readString();
        this.token = parcel.readString();
    }

    /**
     * The Parcelable mechanism looks up this static field by the name CREATOR; its type is the
     * nested class of the same name.
     */
    public static final CREATOR CREATOR = new CREATOR((DefaultConstructorMarker) null);

    public static final class CREATOR implements Parcelable.Creator<PaymentScanOrderParams> {
        public CREATOR() {

        }

        @Override
        public PaymentScanOrderParams createFromParcel(Parcel parcel) {
            return new PaymentScanOrderParams(parcel);
        }

        @Override
        public PaymentScanOrderParams[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new PaymentScanOrderParams[size];
        }

        public CREATOR(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
