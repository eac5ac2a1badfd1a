/*
 * Adds a CouponData payload to BaseResponse. It has no setter, so only a direct field write fills
 * it.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class VipCouponAllListModel extends BaseResponse {
    public CouponData data;

    public final CouponData getData() {
        return this.data;
    }
}
