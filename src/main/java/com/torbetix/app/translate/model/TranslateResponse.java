/*
 * Text translation reply extending BaseResponse, whose data wraps a single string. data starts as
 * an empty TranslateData, so getData() is non-null unless setData(null) is called, while the inner
 * string starts null. Each class runs its static vmppro.init block once.
 */
package com.torbetix.app.translate.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

@Keep
public final class TranslateResponse extends BaseResponse {
    public TranslateData data = new TranslateData();

    static {
        vmppro.init(2723);
        vmppro.init(2722);
    }

    public final TranslateData getData() {

        return this.data;

    }

    public final void setData(TranslateData data) {

        this.data = data;

    }

    @Keep
    public static final class TranslateData {
        public String data;

        static {
            vmppro.init(6740);
            vmppro.init(6739);
        }

        public final String getData() {

            return this.data;

        }

        public final void setData(String data) {

            this.data = data;

        }
    }
}
