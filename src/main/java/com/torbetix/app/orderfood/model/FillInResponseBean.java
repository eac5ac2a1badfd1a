/*
 * Envelope for the confirm-order result: the SDK's BaseResponse fields plus a FillInResponseData
 * payload.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * 确认订单结果
 */
@Keep
public final class FillInResponseBean extends BaseResponse {

    /**
     * Null until setData assigns it.
     */
    public FillInResponseData data;

    public final FillInResponseData getData() {
        return this.data;
    }

    public final void setData(FillInResponseData fillInResponseData) {
        this.data = fillInResponseData;
    }
}
