/*
 * Wraps the result of a sold-out check: the fields inherited from the SDK's BaseResponse plus a
 * CheckSoldOutData payload.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class CheckSoldOutResp extends BaseResponse {

    /**
     * Stays null until setData assigns it.
     */
    public CheckSoldOutData data;

    public final CheckSoldOutData getData() {
        return this.data;
    }

    public final void setData(CheckSoldOutData checkSoldOutData) {
        this.data = checkSoldOutData;
    }
}
