/*
 * Models a paged list of coupon themes: data holds a list of theme entries together with a
 * Pagination, each entry points to a ThemeImg, and each ThemeImg may point to a CoverImg. The
 * three entry classes implement Serializable and reference only each other, String, Integer,
 * Boolean and ArrayList, so a theme entry can be serialized together with its image chain. The
 * outer response and CouponThemeList do not implement Serializable. ThemeImg and CoverImg start
 * their string fields as empty strings, while list and object fields start null.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class CouponThemeListResponse extends BaseResponse {

    public CouponThemeListResponse.CouponThemeList data;

    public final CouponThemeListResponse.CouponThemeList getData() {
        return this.data;
    }

    @Keep
    public static final class CouponThemeList {

        /**
         * Starts null rather than empty, so code that iterates it needs a null check.
         */
        public ArrayList<CouponThemeListResponse.CouponThemeModel> list;
        public Pagination pagination;

        public final ArrayList<CouponThemeListResponse.CouponThemeModel> getList() {
            return this.list;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setList(ArrayList<CouponThemeListResponse.CouponThemeModel> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static final class CouponThemeModel implements Serializable {

        /**
         * Adding a field of a non-serializable type here would make Java serialization of a theme
         * entry fail with NotSerializableException.
         */
        public String id;
        public CouponThemeListResponse.ThemeImg image;
        public String sub_title;
        public String title;

        public final String getId() {
            return this.id;
        }

        public final CouponThemeListResponse.ThemeImg getImage() {
            return this.image;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImage(CouponThemeListResponse.ThemeImg image) {
            this.image = image;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class ThemeImg implements Serializable {

        public String color_fe;
        public CouponThemeListResponse.CoverImg cover_image;
        /**
         * Trailing underscore because new is a Java keyword; the accessors are getNew and setNew.
         * Unlike default_ in the theme detail model, this field has no SerializedName annotation.
         */
        public Boolean new_;
        public ArrayList<Integer> theme_color;
        public String theme_color_fe;
        public String title;

        /**
         * Only title, theme_color_fe and color_fe get empty-string defaults; cover_image, new_ and
         * theme_color stay null.
         */
        public ThemeImg() {
            this.title = "";
            this.theme_color_fe = "";
            this.color_fe = "";
        }

        public final String getColor_fe() {
            return this.color_fe;
        }

        public final CouponThemeListResponse.CoverImg getCover_image() {
            return this.cover_image;
        }

        public final Boolean getNew() {
            return this.new_;
        }

        public final ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

        public final String getTheme_color_fe() {
            return this.theme_color_fe;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setColor_fe(String color_fe) {
            this.color_fe = color_fe;
        }

        public final void setCover_image(CouponThemeListResponse.CoverImg cover_image) {
            this.cover_image = cover_image;
        }

        public final void setNew(Boolean new_) {
            this.new_ = new_;
        }

        public final void setTheme_color(ArrayList<Integer> theme_color) {
            this.theme_color = theme_color;
        }

        public final void setTheme_color_fe(String theme_color_fe) {
            this.theme_color_fe = theme_color_fe;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class CoverImg implements Serializable {

        /**
         * The field initializers make each of the three strings empty rather than null on a fresh
         * instance. The setters still accept null.
         */
        public String id = "";
        public String url = "";
        public String name = "";

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
