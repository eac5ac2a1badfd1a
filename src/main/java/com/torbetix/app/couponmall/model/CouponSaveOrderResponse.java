/*
 * Wraps a save-order reply whose data object holds a single string, which is read and written
 * through getData and setData.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class CouponSaveOrderResponse extends BaseResponse {

    public CouponSaveOrderResponse.CouponChangeNumData data;

    public final CouponSaveOrderResponse.CouponChangeNumData getData() {
        return this.data;
    }

    @Keep
    public static final class CouponChangeNumData {

        /**
         * Stays null until assigned; nothing in this class sets a default.
         */
        public String data;

        public final String getData() {
            return this.data;
        }

        public final void setData(String data) {
            this.data = data;
        }
    }
}
