/*
 * Response body for the customer-service setup: an optional data block holding the avatar,
 * greeting and two lists of question strings.
 */
package com.torbetix.app.ai.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class CustomerConfigResponse extends BaseResponse {
    /**
     * No default, so data stays null when absent; callers must check before reading it.
     */
    public CustomerConfigData data;

    public final CustomerConfigData getData() {
        return this.data;
    }

    public final void setData(CustomerConfigData customerConfigData) {
        this.data = customerConfigData;
    }

    /**
     * Fields start as empty strings and empty lists so reads need no null check, but the setters
     * accept null and store it as given.
     */
    @Keep
    public static final class CustomerConfigData {
        public String avatar = "";
        public String greeting = "";
        public ArrayList<String> hot_question = new ArrayList<>();
        public ArrayList<String> recommend_question = new ArrayList<>();

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getGreeting() {
            return this.greeting;
        }

        public final ArrayList<String> getHot_question() {
            return this.hot_question;
        }

        public final ArrayList<String> getRecommend_question() {
            return this.recommend_question;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setGreeting(String greeting) {
            this.greeting = greeting;
        }

        public final void setHot_question(ArrayList<String> hot_question) {
            this.hot_question = hot_question;
        }

        public final void setRecommend_question(ArrayList<String> recommend_question) {
            this.recommend_question = recommend_question;
        }
    }
}
