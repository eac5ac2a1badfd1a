/*
 * Wraps a user coupon count reply: BaseResponse supplies the common part, and data carries a count
 * and a flag, both boxed and both null until set.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class UsercouponCountResponse extends BaseResponse {

    public UsercouponCountResponse.UsercouponCountData data;

    public final UsercouponCountResponse.UsercouponCountData getData() {
        return this.data;
    }

    @Keep
    public static final class UsercouponCountData {

        /**
         * A boxed Integer, so unboxing a null count into an int throws NullPointerException; check
         * for null first.
         */
        public Integer count;
        /**
         * A boxed Boolean that may be null, so a direct if test on it without a null check can
         * throw.
         */
        public Boolean hasNeedGovIdCoupon;

        public final Integer getCount() {
            return this.count;
        }

        public final Boolean getHasNeedGovIdCoupon() {
            return this.hasNeedGovIdCoupon;
        }

        public final void setCount(Integer count) {
            this.count = count;
        }

        public final void setHasNeedGovIdCoupon(Boolean hasNeedGovIdCoupon) {
            this.hasNeedGovIdCoupon = hasNeedGovIdCoupon;
        }
    }
}
