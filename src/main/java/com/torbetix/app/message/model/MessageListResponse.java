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
     * Gson fills this field directly. The getter below has a native body, not Java code.
     */
    public MessageList data;

    public final native MessageList getData();

    @Keep
    public static final class MessageList {
        public ArrayList<MessageModel> list;
        public Pagination pagination;
        /**
         * Read from the JSON key tab_list, not tabList.
         */
        @SerializedName("tab_list")
        public ArrayList<MessageTabList> tabList;
        public String type;

        static {
            vmppro.init(6239);
            vmppro.init(6238);
            vmppro.init(6237);
            vmppro.init(6236);
            vmppro.init(6235);
            vmppro.init(6234);
            vmppro.init(6233);
            vmppro.init(6232);
        }

        public final native ArrayList<MessageModel> getList();

        public final native Pagination getPagination();

        public final native ArrayList<MessageTabList> getTabList();

        public final native String getType();

        public final native void setList(ArrayList<MessageModel> arrayList);

        public final native void setPagination(Pagination pagination);

        public final native void setTabList(ArrayList<MessageTabList> arrayList);

        public final native void setType(String str);
    }

    @Keep
    public static final class MessageTabList implements Serializable {
        public Integer type;
        /**
         * Defaults to an empty string when the JSON omits tab, because the field initializer runs
         * in the no-argument constructor.
         */
        public String tab = "";

        static {
            vmppro.init(6083);
            vmppro.init(6082);
            vmppro.init(6081);
            vmppro.init(6080);
        }

        public final native String getTab();

        public final native Integer getType();

        public final native void setTab(String str);

        public final native void setType(Integer num);
    }

    @Keep
    public static final class MessageModel implements Serializable {
        public String content;
        public String icon;
        public String id;
        public String image;
        public String send_time;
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

        public final native String getContent();

        public final native String getIcon();

        public final native String getId();

        public final native String getImage();

        public final native String getSend_time();

        public final native Integer getStatus();

        public final native String getTab_title();

        public final native String getTitle();

        public final native Integer getType();

        public final native String getUrl();

        public final native void setContent(String str);

        public final native void setIcon(String str);

        public final native void setId(String str);

        public final native void setImage(String str);

        public final native void setSend_time(String str);

        public final native void setStatus(Integer num);

        public final native void setTab_title(String str);

        public final native void setTitle(String str);

        public final native void setType(Integer num);

        public final native void setUrl(String str);
    }

    static {
        vmppro.init(4739);
    }
}
