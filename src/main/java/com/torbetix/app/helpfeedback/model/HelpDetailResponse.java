/*
 * Holds one help question's title and its content as a list of items. Each item has text, link
 * strings, phone strings and a type string. HelpDetailItem is also used for reply pieces in
 * FeedbackDetailResponse.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class HelpDetailResponse extends BaseResponse {
    /**
     * Starts as an empty HelpDetailData, so getData is non-null until setData replaces it.
     */
    public HelpDetailData data = new HelpDetailData();

    @Keep
    public static final class HelpDetailData {
        public ArrayList<HelpDetailItem> help_content;
        public String help_name;

        public final ArrayList<HelpDetailItem> getHelp_content() {
            return help_content;
        }

        public final String getHelp_name() {
            return help_name;
        }

        public final void setHelp_content(ArrayList<HelpDetailItem> help_content) {
            this.help_content = help_content;
        }

        public final void setHelp_name(String help_name) {
            this.help_name = help_name;
        }
    }

    /**
     * Links and tels are separate lists beside content; nothing here ties them to positions in the
     * text.
     */
    @Keep
    public static final class HelpDetailItem {
        public String content;
        public ArrayList<String> links;
        public ArrayList<String> tels;
        /**
         * Free text; nothing here limits its values.
         */
        public String type;

        public final String getContent() {
            return content;
        }

        public final ArrayList<String> getLinks() {
            return links;
        }

        public final ArrayList<String> getTels() {
            return tels;
        }

        public final String getType() {
            return type;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setLinks(ArrayList<String> links) {
            this.links = links;
        }

        public final void setTels(ArrayList<String> tels) {
            this.tels = tels;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    public final HelpDetailData getData() {
        return data;
    }

    public final void setData(HelpDetailData data) {
        this.data = data;
    }
}
