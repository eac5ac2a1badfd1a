/*
 * Wraps a response whose data is a list of PaymentItem. getData returns the field as stored, which
 * is null if it was never filled.
 */
package com.torbetix.app.network.model;

@androidx.annotation.Keep //混淆免疫

public final class PaymentListResponse
        extends com.tencent.wltsdk.base.network.BaseResponse {
    public final java.util.ArrayList<PaymentItem> getData() {
        return data;
    }

    public java.util.ArrayList<PaymentItem> data;

}
