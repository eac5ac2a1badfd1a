/*
 * Same shape as OrderResponse: the result string sits in data.data, the outer Info may be null,
 * and the inner string defaults to "".
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class OrderSubmitResponse extends BaseResponse {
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
