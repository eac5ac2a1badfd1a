/*
 * Extends BaseResponse and also declares Serializable itself; its data field holds
 * FoodOrderRefundData and has a getter only.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class FoodOrderRefundResponse extends BaseResponse implements Serializable {

    public FoodOrderRefundData data;

    public final FoodOrderRefundData getData() {
        return this.data;
    }
}
