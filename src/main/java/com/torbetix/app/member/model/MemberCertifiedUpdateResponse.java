/*
 * Response type that adds an untyped data payload to BaseResponse, so callers get an Object and
 * must check or cast it themselves.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MemberCertifiedUpdateResponse extends BaseResponse implements Serializable {
    public Object data;

    public final Object getData() {
        return this.data;
    }

    public final void setData(Object data) {
        this.data = data;
    }
}
