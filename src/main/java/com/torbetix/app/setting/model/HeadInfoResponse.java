/*
 * Response wrapper whose data field holds one HeadListResponse.HeadPortrait. It is null until
 * assigned, and the accessors read and write it unchanged.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class HeadInfoResponse extends BaseResponse {


    public HeadListResponse.HeadPortrait data;


    public final HeadListResponse.HeadPortrait getData() {
        return data;
    }
    public final void setData(HeadListResponse.HeadPortrait data) {
        this.data = data;
    }

}
