/*
 * Wraps a BaseResponse around a UseCouponCountData payload. The payload is null until it is set or
 * parsed, so callers must check it before reading the count.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class UseCouponCountResponse extends BaseResponse implements Serializable {

    public UseCouponCountData data = null;

    public final UseCouponCountData getData() {
        return this.data;
    }

    public final void setData(final UseCouponCountData data) {
        this.data = data;
    }
}
