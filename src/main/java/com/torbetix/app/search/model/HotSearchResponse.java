package com.torbetix.app.search.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * The accessors are native and their bodies are not in Java; the field names match the JSON keys.
 */
@Keep
public final class HotSearchResponse extends BaseResponse {
    public HotSearchData data;

    static {
        vmppro.init(4264);
        vmppro.init(4263);
    }

    public final native HotSearchData getData();

    public final native void setData(HotSearchData hotSearchData);

    @Keep
    public static final class HotSearchData {
        /**
         * Holds separate placeholder texts for the home and mall search boxes.
         */
        public String home_placeholder;
        public ArrayList<HotSearchItem> list;
        public String mall_placeholder;

        static {
            vmppro.init(1131);
            vmppro.init(1130);
            vmppro.init(1129);
            vmppro.init(1128);
            vmppro.init(1127);
            vmppro.init(1126);
        }

        public final native String getHome_placeholder();

        public final native ArrayList<HotSearchItem> getList();

        public final native String getMall_placeholder();

        public final native void setHome_placeholder(String placeholder);

        public final native void setList(ArrayList<HotSearchItem> items);

        public final native void setMall_placeholder(String placeholder);
    }

    @Keep
    public static final class HotSearchItem {
        public String image;
        public String keyword;

        static {
            vmppro.init(3137);
            vmppro.init(3136);
            vmppro.init(3135);
            vmppro.init(3134);
        }

        public final native String getImage();

        public final native String getKeyword();

        public final native void setImage(String image);

        public final native void setKeyword(String keyword);
    }
}
