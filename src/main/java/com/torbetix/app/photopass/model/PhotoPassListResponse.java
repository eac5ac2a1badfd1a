/*
 * Models the photo pass list reply: data holds a DataModel whose list has one PhotoPassListData
 * card per product, with id, title, subtitle, price, a PhotoImg cover and reservation notices.
 * PhotoImg is also the cover type of PhotoPassDetailResponse, so list and detail share one cover
 * shape.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Notice;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class PhotoPassListResponse extends BaseResponse {
    public DataModel data;

    public final DataModel getData() {
        return this.data;
    }

    public final void setData(DataModel dataModel) {
        this.data = dataModel;
    }

    /**
     * The four text fields start as empty strings, while cover_photo and reservation_instructions
     * start null and need a check before use.
     */
    @Keep
    public static final class PhotoPassListData {
        public PhotoImg cover_photo;
        public String id = "";
        public String price = "";
        public ArrayList<Notice> reservation_instructions;
        public String subtitle = "";
        public String title = "";

        public final PhotoImg getCover_photo() {
            return this.cover_photo;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPrice() {
            return this.price;
        }

        public final ArrayList<Notice> getReservation_instructions() {
            return this.reservation_instructions;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setCover_photo(PhotoImg photoImg) {
            this.cover_photo = photoImg;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setReservation_instructions(ArrayList<Notice> reservation_instructions) {
            this.reservation_instructions = reservation_instructions;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Serializable, so a cover can be passed on by itself; mask_color and url default to empty
     * strings and theme_color to null.
     */
    @Keep
    public static final class PhotoImg implements Serializable {
        public String mask_color = "";
        /**
         * Holds boxed Integer values, so any entry may be null and unboxing that entry into an int
         * throws NullPointerException.
         */
        public ArrayList<Integer> theme_color;
        public String url = "";

        public final String getMask_color() {
            return this.mask_color;
        }

        public final ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setMask_color(String mask_color) {
            this.mask_color = mask_color;
        }

        public final void setTheme_color(ArrayList<Integer> theme_color) {
            this.theme_color = theme_color;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * list is null until assigned, so a null list and an empty ArrayList are distinct states that
     * callers may meet and must both handle before iterating.
     */
    @Keep
    public static final class DataModel {
        public ArrayList<PhotoPassListData> list;

        public final ArrayList<PhotoPassListData> getList() {
            return this.list;
        }

        public final void setList(ArrayList<PhotoPassListData> list) {
            this.list = list;
        }
    }
}
