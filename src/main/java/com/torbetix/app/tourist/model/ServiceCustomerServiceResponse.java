/*
 * Models a customer-service response. ServiceCustomerServiceResponse extends BaseResponse and
 * wraps one ServiceCustomerServiceData, which holds a list of ServiceBanner entries, a list of
 * Cards and a single Nearest record whose position is a Poi. Every nested class is a plain holder
 * with public fields and matching getters and setters that store and return values unchanged. As a
 * result, null stays null, and collections and arrays are shared with whoever set them. Each class
 * runs a static block of vmppro.init calls once on first initialization, before its members are
 * used.
 */
package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Poi;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class ServiceCustomerServiceResponse extends BaseResponse {
    /**
     * Stays null until assigned; getData does no null check, so callers must handle a missing
     * payload themselves.
     */
    public ServiceCustomerServiceData data;

    static {
        // Keep these calls and ids unchanged; like the blocks in the nested classes, they run once
        // when the class is initialized.
        vmppro.init(1281);
        vmppro.init(1280);
    }

    public final ServiceCustomerServiceData getData() {
        return this.data;
    }

    public final void setData(ServiceCustomerServiceData serviceCustomerServiceData) {
        this.data = serviceCustomerServiceData;
    }

    @Keep
    public static final class ServiceCustomerServiceData {
        public ArrayList<ServiceBanner> banner;
        public ArrayList<Cards> cards;
        public Nearest nearest;

        static {
            vmppro.init(5897);
            vmppro.init(5896);
            vmppro.init(5895);
            vmppro.init(5894);
            vmppro.init(5893);
            vmppro.init(5892);
        }

        public final ArrayList<ServiceBanner> getBanner() {
            return this.banner;
        }

        public final ArrayList<Cards> getCards() {
            return this.cards;
        }

        public final Nearest getNearest() {
            return this.nearest;
        }

        public final void setBanner(ArrayList<ServiceBanner> banner) {
            this.banner = banner;
        }

        public final void setCards(ArrayList<Cards> cards) {
            this.cards = cards;
        }

        public final void setNearest(Nearest nearest) {
            this.nearest = nearest;
        }
    }

    @Keep
    public static final class ServiceBanner {
        public String bgcolor;
        public String image;
        public String material_id;
        public String material_type;
        public String subtitle;
        /**
         * A null or empty array is kept as is, so readers must check for null and for length
         * before indexing.
         */
        public int[] theme_color;
        public String title;
        public String url;

        static {
            vmppro.init(37);
            vmppro.init(36);
            vmppro.init(35);
            vmppro.init(34);
            vmppro.init(33);
            vmppro.init(32);
            vmppro.init(31);
            vmppro.init(30);
            vmppro.init(29);
            vmppro.init(28);
            vmppro.init(27);
            vmppro.init(26);
            vmppro.init(25);
            vmppro.init(24);
            vmppro.init(23);
            vmppro.init(22);
        }

        public final String getBgcolor() {
            return this.bgcolor;
        }

        public final String getImage() {
            return this.image;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final int[] getTheme_color() {
            // Returns the stored array itself, so writing to one of its elements changes this
            // banner.
            return this.theme_color;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final void setMaterial_id(String materialId) {
            this.material_id = materialId;
        }

        public final void setMaterial_type(String materialType) {
            this.material_type = materialType;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTheme_color(int[] themeColor) {
            // Keeps a reference to the caller's array rather than copying it.
            this.theme_color = themeColor;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    @Keep
    public static final class Nearest {
        public Poi position;
        public String telephone;
        public String title;

        static {
            vmppro.init(3157);
            vmppro.init(3156);
            vmppro.init(3155);
            vmppro.init(3154);
            vmppro.init(3153);
            vmppro.init(3152);
        }

        public final Poi getPosition() {
            return this.position;
        }

        public final String getTelephone() {
            return this.telephone;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setPosition(Poi poi) {
            this.position = poi;
        }

        public final void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    @Keep
    public static final class Cards {
        public String icon;
        public String material_id;
        public String subtitle;
        public String title;

        static {
            vmppro.init(2898);
            vmppro.init(2897);
            vmppro.init(2896);
            vmppro.init(2895);
            vmppro.init(2894);
            vmppro.init(2893);
            vmppro.init(2892);
            vmppro.init(2891);
        }

        public final String getIcon() {
            return this.icon;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final void setMaterial_id(String materialId) {
            this.material_id = materialId;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
