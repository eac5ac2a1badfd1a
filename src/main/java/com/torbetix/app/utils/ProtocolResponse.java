/*
 * Response type whose data holds a bean wrapping one string. @Keep stops shrinking tools from
 * removing or renaming these classes and their fields.
 */
package com.torbetix.app.utils;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ProtocolResponse extends BaseResponse {
    public ProtocolBean data;

    @Keep
    public static final class ProtocolBean {
        public String data;

        public ProtocolBean(String data) {
            this.data = data;
        }

        public final String getData() {
            return this.data;
        }

        public final void setData(String value) {
            this.data = value;
        }

        // Bit 0 of the mask selects the default empty string for data.
        public ProtocolBean(String data, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? "" : data);
        }

        /**
         * Passes mask 1, so data starts as the empty string rather than null.
         */
        public ProtocolBean() {
            this(null, 1, null);
        }
    }

    public final ProtocolBean getData() {
        return this.data;
    }
}
