/*
 * Holds one page of a feedback list reply: a list of entries plus a Pagination object, the same
 * list-and-pagination layout HelpListResponse uses. Each entry is flat strings, including its id
 * and status, with plain getters and setters.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class FeedbackListResponse extends BaseResponse {
    /**
     * Starts as an empty FeedbackListData, so it is non-null unless setData is given null. Its
     * list and pagination start null.
     */
    public FeedbackListData data = new FeedbackListData();

    @Keep
    public static final class FeedbackListData {
        /**
         * Null until set, so callers must check it before reading.
         */
        public ArrayList<FeedbackListItem> list;
        /**
         * The same Pagination type that HelpFeedbackViewFragment reads current_page and total_page
         * from.
         */
        public Pagination pagination;

        public final ArrayList<FeedbackListItem> getList() {
            return list;
        }

        public final Pagination getPagination() {
            return pagination;
        }

        public final void setList(ArrayList<FeedbackListItem> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static final class FeedbackListItem {
        /**
         * All five fields default to null. Status is held as text, not as a number or enum.
         */
        public String convert_image;
        public String feedback_content;
        public String feedback_time;
        public String id;
        public String status;

        public final String getConvert_image() {
            return convert_image;
        }

        public final String getFeedback_content() {
            return feedback_content;
        }

        public final String getFeedback_time() {
            return feedback_time;
        }

        public final String getId() {
            return id;
        }

        public final String getStatus() {
            return status;
        }

        public final void setConvert_image(String convert_image) {
            this.convert_image = convert_image;
        }

        public final void setFeedback_content(String feedback_content) {
            this.feedback_content = feedback_content;
        }

        public final void setFeedback_time(String feedback_time) {
            this.feedback_time = feedback_time;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }

    public final FeedbackListData getData() {
        return data;
    }

    public final void setData(FeedbackListData data) {
        this.data = data;
    }
}
