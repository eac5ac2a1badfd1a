/*
 * Extends BaseResponse with a data field typed FoodOrderRefreshQrResponseData. The field is public
 * and has a getter but no setter.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class FoodOrderRefreshQrResponse extends BaseResponse {

    public FoodOrderRefreshQrResponseData data;

    public final FoodOrderRefreshQrResponseData getData() {
        return this.data;
    }
}
