/*
 * Wraps a refreshed QR code reply, reusing the QRcode type from CouponDetailResponse as its data.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class CouponRefreshResponse extends BaseResponse {
    public CouponDetailResponse.QRcode data;

    public final CouponDetailResponse.QRcode getData() {
        return this.data;
    }
}
