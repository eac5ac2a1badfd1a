/*
 * Adds a VipInfoRequest payload to BaseResponse. It has no setter, so data is assigned only
 * through the public field.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class VipInfoResponse extends BaseResponse {
    public VipInfoRequest data;

    public final VipInfoRequest getData() {
        return this.data;
    }
}
