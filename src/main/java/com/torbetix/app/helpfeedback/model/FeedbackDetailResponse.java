/*
 * Holds the reply for one feedback entry: the user's text, time and image strings, the chosen type
 * entries, the reply time and the reply pieces. The reply pieces reuse HelpDetailItem from the
 * help detail reply. Every class here is a plain holder with getters and setters. @Keep keeps
 * these classes and their members from being removed or renamed by code shrinking.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class FeedbackDetailResponse extends BaseResponse {
    /**
     * Starts as an empty FeedbackDetailData, so getData returns non-null until setData stores
     * something else.
     */
    public FeedbackDetailData data = new FeedbackDetailData();

    @Keep
    public static final class FeedbackDetailData {
        public String feedback_content;
        public String feedback_time;
        /**
         * The getters return this same list object, so changing the returned list changes this
         * holder.
         */
        public ArrayList<String> image;
        /**
         * Each reply piece has the same content, links, tels and type fields as a help content
         * item.
         */
        public ArrayList<HelpDetailResponse.HelpDetailItem> reply_content;
        public String reply_time;
        public String signed;
        /**
         * Each entry carries an id and type text. This is the same shape as FeedbackTypeListData,
         * but in a separate class.
         */
        public ArrayList<FeedbackDetailType> type;

        public final String getFeedback_content() {
            return feedback_content;
        }

        public final String getFeedback_time() {
            return feedback_time;
        }

        public final ArrayList<String> getImage() {
            return image;
        }

        public final ArrayList<HelpDetailResponse.HelpDetailItem> getReply_content() {
            return reply_content;
        }

        public final String getReply_time() {
            return reply_time;
        }

        public final String getSigned() {
            return signed;
        }

        public final ArrayList<FeedbackDetailType> getType() {
            return type;
        }

        public final void setFeedback_content(String feedback_content) {
            this.feedback_content = feedback_content;
        }

        public final void setFeedback_time(String feedback_time) {
            this.feedback_time = feedback_time;
        }

        public final void setImage(ArrayList<String> image) {
            this.image = image;
        }

        public final void setReply_content(ArrayList<HelpDetailResponse.HelpDetailItem> reply_content) {
            this.reply_content = reply_content;
        }

        public final void setReply_time(String reply_time) {
            this.reply_time = reply_time;
        }

        public final void setSigned(String signed) {
            this.signed = signed;
        }

        public final void setType(ArrayList<FeedbackDetailType> type) {
            this.type = type;
        }
    }

    @Keep
    public static final class FeedbackDetailType {
        public String id;
        public String type_content;

        public final String getId() {
            return id;
        }

        public final String getType_content() {
            return type_content;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setType_content(String type_content) {
            this.type_content = type_content;
        }
    }

    public final FeedbackDetailData getData() {
        return data;
    }

    public final void setData(FeedbackDetailData data) {
        this.data = data;
    }
}
