/*
 * Describes the flower-recognition response: data holds a list of FlowerTypeInfo candidates. Each
 * candidate has an id, url, class name, a probability, a numeric class read from the JSON key
 * "class" and an optional FlowerInfo entity. FlowerInfo carries the descriptive strings, and its
 * property field is itself a JSON string that FormatResultKt.flowerFormatBean parses into
 * FlowerPropertyInfo with Gson. Gson binds fields by their literal names, including the non-ASCII
 * ones, so renaming a field breaks the mapping; @Keep keeps the shrinker from renaming them.
 */
package com.torbetix.app.ai.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class FlowerResponse extends BaseResponse {
    /**
     * No default: null when the response has no data block.
     */
    public FlowerData data;

    public final FlowerData getData() {
        return this.data;
    }

    public final void setData(FlowerData flowerData) {
        this.data = flowerData;
    }

    @Keep
    public static final class FlowerData {
        /**
         * No initializer, unlike most fields here, so items is null unless the JSON or a setter
         * supplies a list.
         */
        public ArrayList<FlowerTypeInfo> items;

        public final ArrayList<FlowerTypeInfo> getItems() {
            return this.items;
        }

        public final void setItems(ArrayList<FlowerTypeInfo> items) {
            this.items = items;
        }
    }

    @Keep
    public static final class FlowerTypeInfo {
        /**
         * Null unless supplied; flowerFormatBean accepts a null FlowerInfo and then returns a bean
         * with only defaults.
         */
        public FlowerInfo entity;
        public Double prob;
        /**
         * "class" is a Java keyword, so the key is bound to a field named type.
         */
        @SerializedName("class")
        public Integer type;
        public String id = "";
        public String url = "";
        public String className = "";

        /**
         * Boxed defaults, 0.0 for prob and 0 for type, give every new instance non-null values;
         * setProb and setType can still store null.
         */
        public FlowerTypeInfo() {
            Double defaultProb = Double.valueOf(0.0d);
            this.type = 0;
            this.prob = defaultProb;
        }

        public final String getClassName() {
            return this.className;
        }

        public final FlowerInfo getEntity() {
            return this.entity;
        }

        public final String getId() {
            return this.id;
        }

        public final Double getProb() {
            return this.prob;
        }

        public final Integer getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setClassName(String className) {
            this.className = className;
        }

        public final void setEntity(FlowerInfo flowerInfo) {
            this.entity = flowerInfo;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setProb(Double prob) {
            this.prob = prob;
        }

        public final void setType(Integer type) {
            this.type = type;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Target type for the JSON string in FlowerInfo.property; only the two keys matching its field
     * names are read, and any others are ignored.
     */
    @Keep
    public static final class FlowerPropertyInfo {
        /**
         * No initializer: null when the key is missing, and flowerFormatBean passes it on as is.
         */
        public ArrayList<String> 图集;
        public String 形态特征 = "";

        public final ArrayList<String> get图集() {
            return this.图集;
        }

        public final String get形态特征() {
            return this.形态特征;
        }

        public final void set图集(ArrayList<String> 图集) {
            this.图集 = 图集;
        }

        public final void set形态特征(String 形态特征) {
            this.形态特征 = 形态特征;
        }
    }

    @Keep
    public static final class FlowerInfo {
        public String alias = "";
        /**
         * The only FlowerInfo field without an initializer, so it stays null unless set; every
         * other field starts as an empty string.
         */
        public ArrayList<String> 图集;
        public String name = "";
        public String category = "";
        public String categories = "";
        public String categoryId = "";
        public String icon = "";
        public String introduce = "";
        public String introduceUrl = "";
        /**
         * Holds JSON text, not plain text; flowerFormatBean decodes it into FlowerPropertyInfo and
         * takes the detail text and image list from there rather than from this class's own 图集 and
         * 形态特征.
         */
        public String property = "";
        public String 土壤 = "";
        public String 实体来源 = "";
        public String 形态特征 = "";

        public final String getAlias() {
            return this.alias;
        }

        public final String getCategories() {
            return this.categories;
        }

        public final String getCategory() {
            return this.category;
        }

        public final String getCategoryId() {
            return this.categoryId;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getIntroduce() {
            return this.introduce;
        }

        public final String getIntroduceUrl() {
            return this.introduceUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final String getProperty() {
            return this.property;
        }

        public final ArrayList<String> get图集() {
            return this.图集;
        }

        public final String get土壤() {
            return this.土壤;
        }

        public final String get实体来源() {
            return this.实体来源;
        }

        public final String get形态特征() {
            return this.形态特征;
        }

        public final void setAlias(String alias) {
            this.alias = alias;
        }

        public final void setCategories(String categories) {
            this.categories = categories;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public final void setIntroduceUrl(String introduceUrl) {
            this.introduceUrl = introduceUrl;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setProperty(String property) {
            this.property = property;
        }

        public final void set图集(ArrayList<String> 图集) {
            this.图集 = 图集;
        }

        public final void set土壤(String 土壤) {
            this.土壤 = 土壤;
        }

        public final void set实体来源(String 实体来源) {
            this.实体来源 = 实体来源;
        }

        public final void set形态特征(String 形态特征) {
            this.形态特征 = 形态特征;
        }
    }
}
