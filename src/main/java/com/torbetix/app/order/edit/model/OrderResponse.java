/*
 * Wraps a reply whose data object carries one string, read as getData().getData(); the outer Info
 * has no initializer and may be null, while the inner string defaults to "".
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class OrderResponse extends BaseResponse {
    public Info data;

    public final Info getData() {
        return this.data;
    }

    public final void setData(Info info) {
        this.data = info;
    }

    @Keep
    public final static class Info {
        public String data = "";

        public final String getData() {
            return this.data;
        }

        public final void setData(String data) {
            this.data = data;
        }
    }
}
