/*
 * Holds the cancel-order result: the SDK's BaseResponse fields plus a FoodOrderResponseData
 * payload. The dining-time change response uses the same payload type.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class FoodOrderCancelOrderResponse extends BaseResponse {
    public FoodOrderResponseData data;

    public FoodOrderCancelOrderResponse() {
    }

    public final FoodOrderResponseData getData() {
        return this.data;
    }

    public final void setData(FoodOrderResponseData value) {
        this.data = value;
    }

}
