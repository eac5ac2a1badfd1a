/*
 * Wraps an order reply as the BaseResponse envelope plus data, whose Info holds a single string
 * payload.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class PhotoOrderResponse extends BaseResponse {
    public Info data;

    public final Info getData() {
        return this.data;
    }

    public final void setData(Info info) {
        this.data = info;
    }

    @Keep
    public static final class Info {
        /**
         * Starts as an empty string rather than null, so it is null only if null is assigned.
         */
        public String data = "";

        public final String getData() {
            return this.data;
        }

        public final void setData(String data) {
            this.data = data;
        }
    }
}
