/*
 * Wraps a payment-success reply by extending BaseResponse and adding one data field typed
 * OrderSuccessInfo, read and written through getData and setData.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class FoodOrderPaySuccessInfoResponse extends BaseResponse {

    /**
     * Null until set.
     */
    public OrderSuccessInfo data;

    public final OrderSuccessInfo getData() {
        return this.data;
    }

    public final void setData(OrderSuccessInfo orderSuccessInfo) {
        this.data = orderSuccessInfo;
    }
}
