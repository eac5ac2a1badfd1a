/*
 * Response body for one customer-service answer, nested three levels deep. data holds an answer,
 * whose info list carries question, answer and answerType strings next to a sessionId, the
 * raw_query and a corre_water_feedback string. data and answer have no default and can be null.
 * Every string and the info list start non-null, so reads below the answer level need no null
 * check unless a setter stored null.
 */
package com.torbetix.app.ai.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class CustomerQaResponse extends BaseResponse {
    public CustomerQaData data;

    public final CustomerQaData getData() {
        return this.data;
    }

    public final void setData(CustomerQaData customerQaData) {
        this.data = customerQaData;
    }

    @Keep
    public static final class CustomerQaData {
        /**
         * No default: null until set, so check answer before reading info or sessionId.
         */
        public CustomerQaAnswer answer;

        public final CustomerQaAnswer getAnswer() {
            return this.answer;
        }

        public final void setAnswer(CustomerQaAnswer customerQaAnswer) {
            this.answer = customerQaAnswer;
        }
    }

    @Keep
    public static final class CustomerQaAnswer {
        public List<CustomerQaInfo> info;
        public String sessionId;
        public String raw_query = "";
        public String corre_water_feedback = "";

        /**
         * info and sessionId are set here while the other two strings use field initializers; both
         * paths run on every new instance, giving an empty list and empty strings.
         */
        public CustomerQaAnswer() {
            this.info = new ArrayList<>();
            this.sessionId = "";
        }

        public final String getCorre_water_feedback() {
            return this.corre_water_feedback;
        }

        public final List<CustomerQaInfo> getInfo() {
            return this.info;
        }

        public final String getRaw_query() {
            return this.raw_query;
        }

        public final String getSessionId() {
            return this.sessionId;
        }

        public final void setCorre_water_feedback(String corre_water_feedback) {
            this.corre_water_feedback = corre_water_feedback;
        }

        public final void setInfo(List<CustomerQaInfo> info) {
            this.info = info;
        }

        public final void setRaw_query(String raw_query) {
            this.raw_query = raw_query;
        }

        public final void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    @Keep
    public static final class CustomerQaInfo {
        public String answer = "";
        /**
         * answerType is free text; nothing here restricts it, for example to the string tags in
         * CustomerServiceType.
         */
        public String answerType = "";
        public String question = "";

        public final String getAnswer() {
            return this.answer;
        }

        public final String getAnswerType() {
            return this.answerType;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final void setAnswer(String answer) {
            this.answer = answer;
        }

        public final void setAnswerType(String answerType) {
            this.answerType = answerType;
        }

        public final void setQuestion(String question) {
            this.question = question;
        }
    }
}
