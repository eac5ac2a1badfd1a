/*
 * Parsed reply for the contact page. Its data holds a logo and an ordered list of blocks. Each
 * block carries a page_type string and a nested content object whose content field is the text.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * "Contact us" page: a logo and a list of text blocks, each with a page_type (text, text1, text2,
 * text3) that picks its style.
 */
@Keep
public final class AboutContactResponse extends BaseResponse {
    /**
     * May be null when the reply carries no data.
     */
    public AboutContactData data;

    public final AboutContactData getData() {
        return data;
    }

    public final void setData(AboutContactData data) {
        this.data = data;
    }

    @Keep
    public static final class AboutContactData implements Serializable {
        public String logo;
        /**
         * Blocks in server order; each one's page_type decides its style.
         */
        public ArrayList<AboutContactModel> content;

        public final String getLogo() {
            return logo;
        }

        public final ArrayList<AboutContactModel> getContent() {
            return content;
        }
    }

    @Keep
    public static final class AboutContactModel implements Serializable {
        public String page_type;
        /**
         * A wrapper object, so the text is read as content.content.
         */
        public AboutContactContent content;

        public final String getPage_type() {
            return page_type;
        }

        public final AboutContactContent getContent() {
            return content;
        }
    }

    @Keep
    public static final class AboutContactContent implements Serializable {
        public String content;

        public final String getContent() {
            return content;
        }
    }
}
