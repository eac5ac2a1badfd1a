/*
 * Holds the hot-search response payload. It has placeholder text for the home and mall search
 * boxes and a list of hot items, each with an image and a keyword. data, list and the strings are
 * nullable fields that start as null. Each class's static block calls vmppro.init with fixed
 * numbers when that class is first initialized, before any accessor runs.
 */
package com.torbetix.app.search.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Plain field accessors; the field names match the JSON keys.
 */
@Keep
public final class HotSearchResponse extends BaseResponse {
    /**
     * Null until it is set, so callers must check it before reading the placeholders or the list.
     */
    public HotSearchData data;

    static {
        vmppro.init(4264);
        vmppro.init(4263);
    }

    public final HotSearchData getData() {
        return this.data;
    }

    public final void setData(HotSearchData hotSearchData) {
        this.data = hotSearchData;
    }

    @Keep
    public static final class HotSearchData {
        public String home_placeholder;
        /**
         * Kept as an ArrayList; the getter returns this same list object.
         */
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

        public final String getHome_placeholder() {
            return this.home_placeholder;
        }

        public final ArrayList<HotSearchItem> getList() {
            return this.list;
        }

        public final String getMall_placeholder() {
            return this.mall_placeholder;
        }

        public final void setHome_placeholder(String placeholder) {
            this.home_placeholder = placeholder;
        }

        public final void setList(ArrayList<HotSearchItem> items) {
            this.list = items;
        }

        public final void setMall_placeholder(String placeholder) {
            this.mall_placeholder = placeholder;
        }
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

        public final String getImage() {
            return this.image;
        }

        public final String getKeyword() {
            return this.keyword;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
