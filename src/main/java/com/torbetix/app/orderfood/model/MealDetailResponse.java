/*
 * Extends BaseResponse with a data field of type MealDetail, read and written through getData and
 * setData.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class MealDetailResponse extends BaseResponse {

    public MealDetail data;

    public final MealDetail getData() {
        return this.data;
    }

    public final void setData(MealDetail mealDetail) {
        this.data = mealDetail;
    }
}
