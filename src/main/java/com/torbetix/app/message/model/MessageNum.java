/*
 * Gson-mapped response holding one Integer per message type: account, activity, order and system.
 * These are read from upper-case MESSAGE_TYPE_ keys, two data levels down, beside a markreadtab
 * string. @Keep preserves the field names Gson depends on.
 */
package com.torbetix.app.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class MessageNum extends BaseResponse {
    /**
     * The counts are reached through getData().getData(), and either level is null when the JSON
     * omits it, so each step needs a null check.
     */
    public Data data;

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static final class Data {
        public MessageData data;
        public String markreadtab;

        public final MessageData getData() {
            return this.data;
        }

        public final void setData(MessageData messageData) {
            this.data = messageData;
        }

        public final String getMarkreadtab() {
            return this.markreadtab;
        }

        public final void setMarkreadtab(String markreadtab) {
            this.markreadtab = markreadtab;
        }
    }

    @Keep
    public static final class MessageData implements Serializable {
        /**
         * The upper-case JSON keys map onto short field names. A type missing from the JSON leaves
         * its field null, not 0.
         */
        @SerializedName("MESSAGE_TYPE_ACCOUNT")
        public Integer account;
        @SerializedName("MESSAGE_TYPE_ACTIVITY")
        public Integer activity;
        @SerializedName("MESSAGE_TYPE_ORDER")
        public Integer order;
        @SerializedName("MESSAGE_TYPE_SYSTEM")
        public Integer system;

        public final Integer getAccount() {
            return this.account;
        }

        public final Integer getActivity() {
            return this.activity;
        }

        public final Integer getOrder() {
            return this.order;
        }

        public final Integer getSystem() {
            return this.system;
        }

        public final void setAccount(Integer account) {
            this.account = account;
        }

        public final void setActivity(Integer activity) {
            this.activity = activity;
        }

        public final void setOrder(Integer order) {
            this.order = order;
        }

        public final void setSystem(Integer system) {
            this.system = system;
        }
    }
}
