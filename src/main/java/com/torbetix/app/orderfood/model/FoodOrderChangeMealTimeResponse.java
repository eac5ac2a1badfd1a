/*
 * Holds the result of a dining-time change: the BaseResponse fields plus a FoodOrderResponseData
 * payload, the same payload type as the cancel-order response.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class FoodOrderChangeMealTimeResponse extends BaseResponse {
    public FoodOrderResponseData data;

    public final FoodOrderResponseData getData() {
        return this.data;
    }

    public final void setData(FoodOrderResponseData foodOrderResponseData) {
        this.data = foodOrderResponseData;
    }
}
