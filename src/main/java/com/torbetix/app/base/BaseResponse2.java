/*
 * Wraps a server reply in BaseResponse plus one generic payload field; @Keep keeps the class and
 * its members from being removed or renamed by code shrinking.
 */
package com.torbetix.app.base;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

/**
 * <pre>
 * 对可用数据的封装，data是可用数据的最外层封装
 * </pre>
 */
@Keep
public final class BaseResponse2<T> extends BaseResponse {
    public T data;

    static {
        vmppro.init(5711);
        vmppro.init(5710);
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
