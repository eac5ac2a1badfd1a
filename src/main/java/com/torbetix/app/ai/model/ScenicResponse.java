/*
 * Models a response whose data holds a list of sets, and each set holds picture entries. An entry
 * carries picture fields, a score and rich info, plus article info that keeps separate en-US and
 * zh-CN item lists. Each item lists images with full and thumbnail URLs. The nested classes are
 * plain field holders with getters and setters and no validation. Readers walk from data to
 * dataList, then to each set's data, then to articleInfo.getInfoList() for the item list in the
 * current language.
 */
package com.torbetix.app.ai.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import com.google.gson.annotations.SerializedName;
import app.deeplink.LanguageUtils;

import java.util.ArrayList;

@Keep
public final class ScenicResponse extends BaseResponse {
    /**
     * Null until assigned, and the getter returns it as is, so callers must handle a response with
     * no data.
     */
    public ScenicData data;

    public final ScenicData getData() {
        return this.data;
    }

    public final void setData(ScenicData scenicData) {
        this.data = scenicData;
    }

    @Keep
    public static final class ScenicData {
        /**
         * Has no initializer, so it stays null when absent, unlike the string fields in the nested
         * classes.
         */
        public ArrayList<ScenicDataId> dataList;

        public final ArrayList<ScenicDataId> getDataList() {
            return this.dataList;
        }

        public final void setDataList(ArrayList<ScenicDataId> dataList) {
            this.dataList = dataList;
        }
    }

    @Keep
    public static final class ScenicDataId {
        public ArrayList<ScenicDataInfo> data;
        /**
         * String fields here and below start as empty strings. An object filled through its
         * no-argument constructor whose key is absent still returns a non-null value, as long as
         * no explicit null replaces it.
         */
        public String setId = "";

        public final ArrayList<ScenicDataInfo> getData() {
            return this.data;
        }

        public final String getSetId() {
            return this.setId;
        }

        public final void setData(ArrayList<ScenicDataInfo> data) {
            this.data = data;
        }

        public final void setSetId(String setId) {
            this.setId = setId;
        }
    }

    @Keep
    public static final class ScenicDataInfo {
        /**
         * Holds both language lists; which one a caller sees depends on getInfoList.
         */
        public ArticleInfo articleInfo;
        public String md5 = "";
        public String picName = "";
        public String url = "";
        public String richInfo = "";
        public String score = "";

        public final ArticleInfo getArticleInfo() {
            return this.articleInfo;
        }

        public final String getMd5() {
            return this.md5;
        }

        public final String getPicName() {
            return this.picName;
        }

        public final String getRichInfo() {
            return this.richInfo;
        }

        public final String getScore() {
            return this.score;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setArticleInfo(ArticleInfo articleInfo) {
            this.articleInfo = articleInfo;
        }

        public final void setMd5(String md5) {
            this.md5 = md5;
        }

        public final void setPicName(String picName) {
            this.picName = picName;
        }

        public final void setRichInfo(String richInfo) {
            this.richInfo = richInfo;
        }

        public final void setScore(String score) {
            this.score = score;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static final class ArticleInfo {
        /**
         * The annotations bind these fields to the hyphenated locale keys, which are not valid
         * Java identifiers.
         */
        @SerializedName("en-US")
        public ArrayList<ItemInfoData> en;
        @SerializedName("zh-CN")
        public ArrayList<ItemInfoData> zh;

        public final ArrayList<ItemInfoData> getEn() {
            return this.en;
        }

        // Picks the list matching the current app language
        public final ArrayList<ItemInfoData> getInfoList() {
            // The language is checked on each call, so a language switch takes effect at the next
            // read. The chosen list may be null when its key was absent, and there is no fallback
            // to the other language.
            return LanguageUtils.isChinese() ? this.zh : this.en;
        }

        public final ArrayList<ItemInfoData> getZh() {
            return this.zh;
        }

        public final void setEn(ArrayList<ItemInfoData> en) {
            this.en = en;
        }

        public final void setZh(ArrayList<ItemInfoData> zh) {
            this.zh = zh;
        }
    }

    @Keep
    public static final class ItemInfoData {
        /**
         * Null when absent; each bean gives a full-size url and a thumbnailUrl.
         */
        public ArrayList<ImageListBean> imageList;
        public String id = "";
        public String name = "";
        public String text = "";
        public String type = "";

        public final String getId() {
            return this.id;
        }

        public final ArrayList<ImageListBean> getImageList() {
            return this.imageList;
        }

        public final String getName() {
            return this.name;
        }

        public final String getText() {
            return this.text;
        }

        public final String getType() {
            return this.type;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImageList(ArrayList<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static final class ImageListBean {
        public String url = "";
        public String thumbnailUrl = "";

        public final String getThumbnailUrl() {
            return this.thumbnailUrl;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
