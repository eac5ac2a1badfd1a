/*
 * Gson-mapped shape of a message-list response. The response's data object holds one page of
 * messages, their pagination, a list of tabs and a type string. @Keep stops shrinking from
 * removing or renaming these classes, so Gson's reflection still finds fields whose Java names
 * serve as JSON keys. MessageModel and MessageTabList implement Serializable, so single messages
 * and tabs can be written with Java serialization. Each class's static block calls vmppro.init
 * with fixed numbers once, when that class is first loaded.
 */
package com.torbetix.app.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class MessageListResponse extends BaseResponse {
    /**
     * Gson fills this field directly; the getter below returns it.
     */
    public MessageList data;

    public final MessageList getData() {
        return this.data;
    }

    @Keep
    public static final class MessageList {
        /**
         * This stays null when the JSON has no list key, and getList returns it as is, so callers
         * must handle null.
         */
        public ArrayList<MessageModel> list;
        public Pagination pagination;
        @SerializedName("tab_list")
        public ArrayList<MessageTabList> tabList;
        public String type;

        static {
            // These calls run once, at class load, which is before Gson can build any instance.
            vmppro.init(6239);
            vmppro.init(6238);
            vmppro.init(6237);
            vmppro.init(6236);
            vmppro.init(6235);
            vmppro.init(6234);
            vmppro.init(6233);
            vmppro.init(6232);
        }

        public final ArrayList<MessageModel> getList() {
            return this.list;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final ArrayList<MessageTabList> getTabList() {
            return this.tabList;
        }

        public final String getType() {
            return this.type;
        }

        public final void setList(ArrayList<MessageModel> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public final void setTabList(ArrayList<MessageTabList> tabList) {
            this.tabList = tabList;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static final class MessageTabList implements Serializable {
        /**
         * A boxed Integer, so an absent type reads as null rather than 0.
         */
        public Integer type;
        /**
         * The implicit no-argument constructor lets Gson run this initialiser, so the empty string
         * remains when the JSON has no tab key.
         */
        public String tab = "";

        static {
            vmppro.init(6083);
            vmppro.init(6082);
            vmppro.init(6081);
            vmppro.init(6080);
        }

        public final String getTab() {
            return this.tab;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setTab(String tab) {
            this.tab = tab;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }

    @Keep
    public static final class MessageModel implements Serializable {
        public String content;
        public String icon;
        public String id;
        public String image;
        public String send_time;
        /**
         * status and type are boxed, so a missing value is null, and unboxing it without a check
         * throws NullPointerException.
         */
        public Integer status;
        public String tab_title;
        public String title;
        public Integer type;
        public String url;

        static {
            vmppro.init(6534);
            vmppro.init(6533);
            vmppro.init(6532);
            vmppro.init(6531);
            vmppro.init(6530);
            vmppro.init(6529);
            vmppro.init(6528);
            vmppro.init(6527);
            vmppro.init(6526);
            vmppro.init(6525);
            vmppro.init(6524);
            vmppro.init(6523);
            vmppro.init(6522);
            vmppro.init(6521);
            vmppro.init(6520);
            vmppro.init(6519);
            vmppro.init(6518);
            vmppro.init(6517);
            vmppro.init(6516);
            vmppro.init(6515);
        }

        public final String getContent() {
            return this.content;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getId() {
            return this.id;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getSend_time() {
            return this.send_time;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final String getTab_title() {
            return this.tab_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final Integer getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setTab_title(String tab_title) {
            this.tab_title = tab_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(Integer type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    static {
        // This runs when the outer class first loads; each nested class runs its own block only
        // when that nested class is first loaded.
        vmppro.init(4739);
    }
}
