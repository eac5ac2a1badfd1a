/*
 * Extends BaseResponse with a data field holding FoodOrderRefundDetailData, exposed through a
 * getter only.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class FoodOrderRefundDetailResponse extends BaseResponse {

    public FoodOrderRefundDetailData data;

    public final FoodOrderRefundDetailData getData() {
        return this.data;
    }
}
