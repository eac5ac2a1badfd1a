/*
 * Extends BaseResponse with a data field of the nested MealCouponCountData type, which holds a
 * count and a group id.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class MealCouponCountResponse extends BaseResponse {

    public MealCouponCountData data;

    public final MealCouponCountData getData() {
        return this.data;
    }

    /**
     * The nested type is static, so it needs no enclosing response instance. It has getters only,
     * and its boxed count is null until set.
     */
    @Keep
    public static final class MealCouponCountData {

        public Integer count;

        public String group_id;

        public final Integer getCount() {
            return this.count;
        }

        public final String getGroup_id() {
            return this.group_id;
        }
    }
}
