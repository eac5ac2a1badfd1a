/*
 * Models the detail of a coupon theme mall: data carries the theme's id, titles, a minimum price
 * string, its coupons, notice entries and a list of PictureFormat choices. Each PictureFormat
 * reuses ThemeImg from the theme list reply for its image and cover image, and adds a list of
 * MapImage entries. CouponThemeMallData, PictureFormat and MapImage implement Serializable. Java
 * serialization of the data therefore works only if every non-null object reached from their
 * fields, including CouponDetailResponse.CouponData and Notice, is serializable too.
 */
package com.torbetix.app.couponmall.model;

import com.google.gson.annotations.SerializedName;
import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.coupon.model.CouponDetailResponse;
import com.torbetix.app.network.model.Notice;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class CouponThemeMallDetailResponse extends BaseResponse {

    public CouponThemeMallDetailResponse.CouponThemeMallData data;

    public final CouponThemeMallDetailResponse.CouponThemeMallData getData() {
        return this.data;
    }

    @Keep
    public static final class CouponThemeMallData implements Serializable {

        /**
         * The element type comes from the coupon package, so this list shares its model with the
         * coupon detail reply.
         */
        public ArrayList<CouponDetailResponse.CouponData> coupons;
        public String id;
        /**
         * Held as a string, not a number. The constructor sets it to an empty string so it is
         * non-null on a fresh instance; the other fields start null.
         */
        public String min_price;
        public ArrayList<CouponThemeMallDetailResponse.PictureFormat> picture_format;
        public String sub_title;
        public ArrayList<Notice> tab1;
        public String title;

        public CouponThemeMallData() {
            this.min_price = "";
        }

        public final ArrayList<CouponDetailResponse.CouponData> getCoupons() {
            return this.coupons;
        }

        public final String getId() {
            return this.id;
        }

        public final String getMin_price() {
            return this.min_price;
        }

        public final ArrayList<CouponThemeMallDetailResponse.PictureFormat> getPicture_format() {
            return this.picture_format;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final ArrayList<Notice> getTab1() {
            return this.tab1;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setCoupons(ArrayList<CouponDetailResponse.CouponData> coupons) {
            this.coupons = coupons;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public final void setPicture_format(ArrayList<CouponThemeMallDetailResponse.PictureFormat> picture_format) {
            this.picture_format = picture_format;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTab1(ArrayList<Notice> tab1) {
            this.tab1 = tab1;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class PictureFormat implements Serializable {

        /**
         * Uses the same ThemeImg type as the theme list, so any change to ThemeImg affects both
         * replies.
         */
        public CouponThemeListResponse.ThemeImg cover_image;
        /**
         * Underscore because default is a Java keyword; the accessors are getDefault and
         * setDefault. The answer names it "default".
         */
        @SerializedName("default")
        public Boolean default_;
        public String id;
        public CouponThemeListResponse.ThemeImg image;
        /**
         * Starts null; each MapImage in it starts with an empty id and url.
         */
        public ArrayList<CouponThemeMallDetailResponse.MapImage> map_image;
        /**
         * Boxed, so it can be null when unset; unboxing it without a check throws
         * NullPointerException.
         */
        public Integer num;
        public String title;

        public final CouponThemeListResponse.ThemeImg getCover_image() {
            return this.cover_image;
        }

        public final Boolean getDefault() {
            return this.default_;
        }

        public final String getId() {
            return this.id;
        }

        public final CouponThemeListResponse.ThemeImg getImage() {
            return this.image;
        }

        public final ArrayList<CouponThemeMallDetailResponse.MapImage> getMap_image() {
            return this.map_image;
        }

        public final Integer getNum() {
            return this.num;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setCover_image(CouponThemeListResponse.ThemeImg cover_image) {
            this.cover_image = cover_image;
        }

        public final void setDefault(Boolean default_) {
            this.default_ = default_;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImage(CouponThemeListResponse.ThemeImg image) {
            this.image = image;
        }

        public final void setMap_image(ArrayList<CouponThemeMallDetailResponse.MapImage> map_image) {
            this.map_image = map_image;
        }

        public final void setNum(Integer num) {
            this.num = num;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class MapImage implements Serializable {

        public String id;
        public String url;

        /**
         * Sets both strings to empty, so getId and getUrl return "" rather than null until the
         * values are replaced.
         */
        public MapImage() {
            this.id = "";
            this.url = "";
        }

        public final String getId() {
            return this.id;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }
}
