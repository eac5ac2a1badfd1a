/*
 * Wraps a coupon-receive reply: BaseResponse supplies the common part, and data holds a nested
 * record of three strings that are null until assigned.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class CouponReceiveResponse extends BaseResponse {
    public CouponReceiveResponse.ReceiveData data;

    public final CouponReceiveResponse.ReceiveData getData() {
        return this.data;
    }

    @Keep
    public static final class ReceiveData {
        public String code_number;
        public String data;
        public String is_birthday_day;

        public final String getCode_number() {
            return this.code_number;
        }

        public final String getData() {
            return this.data;
        }

        /**
         * Named like the field rather than as a getter, and it returns the String as received, not
         * a parsed boolean.
         */
        public final String is_birthday_day() {
            return this.is_birthday_day;
        }
    }
}
