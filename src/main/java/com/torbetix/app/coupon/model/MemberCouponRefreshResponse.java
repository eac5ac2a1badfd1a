/*
 * Response whose data payload is one QR code, reusing the QRcode type nested in
 * MemberCouponDetailResponse.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class MemberCouponRefreshResponse extends BaseResponse {
    public MemberCouponDetailResponse.QRcode data;


    public MemberCouponDetailResponse.QRcode getData() {
        return data;
    }
}
