/*
 * Models a voucher exchange reply. The response extends BaseResponse and holds one VoucherData,
 * which nests a ThemeImg, which in turn nests a CoverImg. All three are Serializable holders with
 * public fields and plain accessors. Unlike the other coupon models, ThemeImg and CoverImg set
 * their String fields to empty strings in their constructors, so those fields start non-null,
 * while object and list fields still start null.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class VoucherExchangeResponse extends BaseResponse {

    /**
     * Null when the reply carries no data, and getData returns it without a check.
     */
    public VoucherData data;


    public VoucherData getData() {
        return data;
    }

    @Keep
    public static final class VoucherData implements Serializable {
        public String id;
        public String card_number;
        public String kamil;
        public String title;
        public String validity_name;
        /**
         * Null unless assigned. ThemeImg's own defaults apply only once a ThemeImg object exists.
         */
        public ThemeImg theme_image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public String getKamil() {
            return kamil;
        }

        public void setKamil(String kamil) {
            this.kamil = kamil;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValidity_name() {
            return validity_name;
        }

        public void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        public ThemeImg getTheme_image() {
            return theme_image;
        }

        public void setTheme_image(ThemeImg theme_image) {
            this.theme_image = theme_image;
        }
    }

    @Keep
    public static final class ThemeImg implements Serializable {
        public CoverImg cover_image;
        /**
         * A list of boxed Integers that is null by default. Its elements may also be null, so
         * unboxing each one can throw NullPointerException.
         */
        public ArrayList<Integer> theme_color;
        public String theme_color_fe;

        /**
         * Only theme_color_fe gets a default; cover_image and theme_color stay null.
         * setTheme_color_fe can still store null and replace the default.
         */
        public ThemeImg() {
            this.theme_color_fe = "";
        }

        public CoverImg getCover_image() {
            return cover_image;
        }

        public void setCover_image(CoverImg cover_image) {
            this.cover_image = cover_image;
        }

        public ArrayList<Integer> getTheme_color() {
            return theme_color;
        }

        public void setTheme_color(ArrayList<Integer> theme_color) {
            this.theme_color = theme_color;
        }

        public String getTheme_color_fe() {
            return theme_color_fe;
        }

        public void setTheme_color_fe(String theme_color_fe) {
            this.theme_color_fe = theme_color_fe;
        }
    }

    @Keep
    public static final class CoverImg implements Serializable {
        public String id;
        public String url;
        public String name;

        /**
         * All three strings start empty rather than null, so String methods can be called on a
         * fresh CoverImg. A setter given null replaces that default.
         */
        public CoverImg() {
            this.id = "";
            this.url = "";
            this.name = "";
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
