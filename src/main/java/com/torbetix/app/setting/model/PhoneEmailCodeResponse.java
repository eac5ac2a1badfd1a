/*
 * Wraps a response whose data holds one PhoneEmailCodeModel carrying an update_id string. Both
 * data and update_id start null and are read or written either directly or through the accessors,
 * which do no checks.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import shellsuperv.vmppro;

@Keep
public final class PhoneEmailCodeResponse extends BaseResponse {
    /**
     * Null until assigned, and getData hands it back as is, so callers must handle null.
     */
    public PhoneEmailCodeModel data;

    // Registers the native implementations of the accessors below.
    static {
        vmppro.init(6536);
        vmppro.init(6535);
    }

    public final PhoneEmailCodeModel getData() {
        return this.data;
    }

    public final void setData(PhoneEmailCodeModel phoneEmailCodeModel) {
        this.data = phoneEmailCodeModel;
    }

    @Keep
    public static final class PhoneEmailCodeModel {
        /**
         * Has no default and its setter has no null check, so it may be null.
         */
        public String update_id;

        // Registers the native implementations of the accessors below.
        static {
            vmppro.init(3739);
            vmppro.init(3738);
        }

        public final String getUpdate_id() {
            return this.update_id;
        }

        public final void setUpdate_id(String value) {
            this.update_id = value;
        }
    }
}
