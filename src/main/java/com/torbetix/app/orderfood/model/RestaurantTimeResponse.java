/*
 * Wraps a BaseResponse around a RestaurantTimeData payload, exposed read-only through its getter.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class RestaurantTimeResponse extends BaseResponse implements Serializable {

    public RestaurantTimeData data;

    public final RestaurantTimeData getData() {
        return this.data;
    }

}
