/*
 * Holds the list of feedback types, each an id and type text. The entries are Serializable, so
 * they can go into a Bundle with putSerializable.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class FeedbackTypeListResponse extends BaseResponse {
    /**
     * Unlike the other replies, data starts null, so getData returns null until a list is set.
     */
    public ArrayList<FeedbackTypeListData> data;

    @Keep
    public static final class FeedbackTypeListData implements Serializable {
        public String id;
        public String type_content;

        public final String getId() {
            return this.id;
        }

        public final String getType_content() {
            return this.type_content;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setType_content(String type_content) {
            this.type_content = type_content;
        }
    }

    public final ArrayList<FeedbackTypeListData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<FeedbackTypeListData> data) {
        this.data = data;
    }
}
