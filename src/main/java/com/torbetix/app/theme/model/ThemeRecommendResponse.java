/*
 * Carries one page of recommended items for a theme. data holds a Pagination object beside the
 * list of ThemeDetailRecommendItem entries. Each item describes one recommended material: title,
 * subtitle, type, cover image with its color list, labels, distance, price, cuisine, and booking
 * and favourite flags. The static initializers call vmppro.init with fixed numbers when each class
 * loads. Everything else is plain field access.
 */
package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class ThemeRecommendResponse extends BaseResponse {

    /**
     * Null until set, so a caller must check it before reading pagination or list.
     */
    public ThemeRecommendData data;

    static {
        vmppro.init(3259);
        vmppro.init(3258);
    }

    public final ThemeRecommendData getData() {
        return this.data;
    }

    public final void setData(ThemeRecommendData themeRecommendData) {
        this.data = themeRecommendData;
    }


    @Keep
    public static final class ThemeRecommendData {
        /**
         * Both fields start as null and are not replaced by defaults here, so readers must check
         * each one before use.
         */
        public Pagination pagination;
        /**
         * Its elements are the nested ThemeDetailRecommendItem class declared below in this file.
         */
        public ArrayList<ThemeDetailRecommendItem> list;

        static {
            // Runs once when ThemeRecommendData is first loaded, before any of its accessors can
            // be called.
            vmppro.init(2554);
            vmppro.init(2553);
            vmppro.init(2552);
            vmppro.init(2551);
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

        public final ArrayList<ThemeDetailRecommendItem> getList() {
            return this.list;
        }

        public final void setList(ArrayList<ThemeDetailRecommendItem> value) {
            this.list = value;
        }

    }

    public static final class ThemeDetailRecommendItem {

        /**
         * The plain string fields default to an empty string and favourited to false. The list
         * fields, is_can_book and cover_image_theme_color default to null.
         */
        public String title = "";
        public String subtitle = "";
        public String material_id = "";
        public String material_type = "";
        public String cover_image = "";
        /**
         * Has a getter but no setter, so code here can only read it. It has the same
         * ArrayList<Integer> shape that ThemeDataUtil.getThemeColor returns.
         */
        public ArrayList<Integer> cover_image_theme_color;
        public String custom_label = "";
        public ArrayList<String> label;
        public String distance = "";
        public Boolean favourited = false;
        /**
         * Boxed and null by default, so unboxing it without a null check throws a
         * NullPointerException.
         */
        public Boolean is_can_book;
        public String price = "";
        public String themeTitle = "";
        /**
         * label and cuisine are string lists left null until their setters run; check them before
         * iterating.
         */
        public ArrayList<String> cuisine;

        static {
            // Registers the accessors of this class with the protection runtime.
            vmppro.init(824);
            vmppro.init(823);
            vmppro.init(822);
            vmppro.init(821);
            vmppro.init(820);
            vmppro.init(819);
            vmppro.init(818);
            vmppro.init(817);
            vmppro.init(816);
            vmppro.init(815);
            vmppro.init(814);
            vmppro.init(813);
            vmppro.init(812);
            vmppro.init(811);
            vmppro.init(810);
            vmppro.init(809);
            vmppro.init(808);
            vmppro.init(807);
            vmppro.init(806);
            vmppro.init(805);
            vmppro.init(804);
            vmppro.init(803);
            vmppro.init(802);
            vmppro.init(801);
            vmppro.init(800);
            vmppro.init(799);
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String value) {
            this.title = value;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final void setSubtitle(String value) {
            this.subtitle = value;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final void setMaterial_id(String value) {
            this.material_id = value;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_type(String value) {
            this.material_type = value;
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final void setCover_image(String value) {
            this.cover_image = value;
        }

        public final ArrayList<Integer> getCover_image_theme_color() {
            return this.cover_image_theme_color;
        }

        public final String getCustom_label() {
            return this.custom_label;
        }

        public final void setCustom_label(String value) {
            this.custom_label = value;
        }

        public final ArrayList<String> getLabel() {
            return this.label;
        }

        public final void setLabel(ArrayList<String> value) {
            this.label = value;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final void setDistance(String value) {
            this.distance = value;
        }

        public final Boolean getFavourited() {
            return this.favourited;
        }

        public final void setFavourited(Boolean value) {
            this.favourited = value;
        }

        /**
         * Named after the field instead of with a get prefix, and has no matching setter. It
         * returns the stored Boolean, which may be null.
         */
        public final Boolean is_can_book() {
            return this.is_can_book;
        }

        public final String getPrice() {
            return this.price;
        }

        public final void setPrice(String value) {
            this.price = value;
        }

        public final String getThemeTitle() {
            return this.themeTitle;
        }

        public final void setThemeTitle(String value) {
            this.themeTitle = value;
        }

        public final ArrayList<String> getCuisine() {
            return this.cuisine;
        }

        public final void setCuisine(ArrayList<String> value) {
            this.cuisine = value;
        }
    }

}
