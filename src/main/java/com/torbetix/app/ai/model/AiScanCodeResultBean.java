/*
 * Response wrapper carrying one AiScanCodeBean payload on top of the BaseResponse fields; @Keep
 * stops code shrinking from removing or renaming it, and Serializable lets it travel in a Bundle.
 */
package com.torbetix.app.ai.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class AiScanCodeResultBean extends BaseResponse implements Serializable {
    public AiScanCodeBean data;

    public final AiScanCodeBean getData() {
        return this.data;
    }

    public final void setData(AiScanCodeBean aiScanCodeBean) {
        this.data = aiScanCodeBean;
    }
}
