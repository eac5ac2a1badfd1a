package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * Kept so the data field survives shrinking. data is null unless the response carried it or it was
 * set.
 */
@Keep
public final class EquityComparisonResponse extends BaseResponse {
    public DataRequest data;

    public final DataRequest getData() {
        return this.data;
    }

    public final void setData(DataRequest data) {
        this.data = data;
    }
}
