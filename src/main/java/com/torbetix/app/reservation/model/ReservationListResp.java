/*
 * Holds a reservation list response: banner entries, a description, titled list entries and the
 * submit wording. The outer class declares no constructor, so the implicit one leaves all four
 * fields null until they are assigned. The three nested types are immutable once built, and none
 * of these classes is Serializable.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 预约列表返回
 */
@Keep
public final class ReservationListResp {
    public ArrayList<BannerBean> banner;
    public String desc;
    public ArrayList<ListBean> list;
    public SubmitWord submit_word;

    public final ArrayList<BannerBean> getBanner() {
        return this.banner;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final ArrayList<ListBean> getList() {
        return this.list;
    }

    public final SubmitWord getSubmit_word() {
        return this.submit_word;
    }

    /**
     * Immutable: its three final strings are set only by the constructor, in img, jump_url, url
     * order.
     */
    @Keep
    public static final class BannerBean {
        public final String img;
        public final String jump_url;
        public final String url;

        public final String getImg() {
            return this.img;
        }

        public final String getJump_url() {
            return this.jump_url;
        }

        public final String getUrl() {
            return this.url;
        }

        public BannerBean(String img, String jump_url, String url) {
            this.img = img;
            this.jump_url = jump_url;
            this.url = url;
        }
    }

    @Keep
    public static final class ListBean {
        public final String desc;
        public final String title;
        public final String type;

        public final String getDesc() {
            return this.desc;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        /**
         * Takes title before desc, although desc is declared first.
         */
        public ListBean(String title, String desc, String type) {
            this.title = title;
            this.desc = desc;
            this.type = type;
        }
    }

    @Keep
    public static final class SubmitWord {
        /**
         * Gson maps the JSON keys "1" and "2" onto these two fields, because a Java field name
         * cannot be a digit.
         */
        @SerializedName("1")
        public final String one;
        @SerializedName("2")
        public final String two;

        public final String getOne() {
            return this.one;
        }

        public final String getTwo() {
            return this.two;
        }

        public SubmitWord(String one, String two) {
            this.one = one;
            this.two = two;
        }
    }
}
