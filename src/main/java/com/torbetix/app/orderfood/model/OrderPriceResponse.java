/*
 * Wraps a BaseResponse around an OrderPriceData payload, kept in a public field that is also
 * reachable through its getter and setter.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class OrderPriceResponse extends BaseResponse {

    public OrderPriceData data;

    public final OrderPriceData getData() {
        return data;
    }

    public final void setData(final OrderPriceData data) {
        this.data = data;
    }

}
