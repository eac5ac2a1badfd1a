/*
 * Adds an InformationData payload to BaseResponse. It has no setter, so data can only be assigned
 * through the public field.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class InformationResponse extends BaseResponse {
    public InformationData data;

    public final InformationData getData() {
        return this.data;
    }
}
