/*
 * Mutable holder of four strings that is passed around as an event: redemption date, order id,
 * guest code and info id. Each one starts as an empty string.
 */
package com.torbetix.app.photoservice.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PhotoServiceChangeEvent {
    /**
     * The setters reject null through checkNotNullParameter, so a value stored through them is
     * never null. A field that was never set reads as an empty string, not as null.
     */
    public String redemptionDate = "";
    public String orderId = "";
    public String guestCode = "";
    public String infoId = "";

    public final String getGuestCode() {
        return this.guestCode;
    }

    public final String getInfoId() {
        return this.infoId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getRedemptionDate() {
        return this.redemptionDate;
    }

    public final void setGuestCode(String guestCode) {
        Intrinsics.checkNotNullParameter(guestCode, "<set-?>");
        this.guestCode = guestCode;
    }



    public final void setInfoId(String infoId) {
        Intrinsics.checkNotNullParameter(infoId, "<set-?>");
        this.infoId = infoId;
    }

    public final void setOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final void setRedemptionDate(String redemptionDate) {
        Intrinsics.checkNotNullParameter(redemptionDate, "<set-?>");
        this.redemptionDate = redemptionDate;
    }
}
