/*
 * Adds a LevelRightVoList payload to BaseResponse. The payload is held in a public field with a
 * plain getter and setter.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class VipEquityRightListResponse extends BaseResponse {
    public LevelRightVoList data;

    public final LevelRightVoList getData() {
        return this.data;
    }

    public final void setData(LevelRightVoList data) {
        this.data = data;
    }
}
