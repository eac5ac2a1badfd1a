/*
 * Extends BaseResponse with a data field of type MealPaymentInfo, read through
 * getData().getPrepayId(); getData returns null until data is set.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class MealPaymentResponse extends BaseResponse {

    public MealPaymentInfo data;

    public final MealPaymentInfo getData() {
        return this.data;
    }

    public final void setData(MealPaymentInfo mealPaymentInfo) {
        this.data = mealPaymentInfo;
    }
}
