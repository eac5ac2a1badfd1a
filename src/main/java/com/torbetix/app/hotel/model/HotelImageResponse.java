/*
 * Response type extending BaseResponse. Its data holds a list of titled image groups and a
 * separate list of titles. Each group holds media items with an id, name, type, url and video_url.
 * The nested classes are plain field holders with getters and no checks, so their fields start
 * null and nothing here sets them.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class HotelImageResponse extends BaseResponse {
    public HotelImageData data;

    public final HotelImageData getData() {
        return this.data;
    }

    @Keep
    public final static class HotelImageData {
        public ArrayList<HotelImages> image;
        public ArrayList<String> titles;

        public final ArrayList<HotelImages> getImage() {
            return this.image;
        }

        public final ArrayList<String> getTitles() {
            return this.titles;
        }
    }

    @Keep
    public final static class HotelImages {
        public ArrayList<HotelImageModel> images;
        public String title;

        public final ArrayList<HotelImageModel> getImages() {
            return this.images;
        }

        public final String getTitle() {
            return this.title;
        }
    }

    @Keep
    public final static class HotelImageModel {
        public String id;
        public String name;
        /**
         * Free-form string; nothing in this class limits it to particular values.
         */
        public String type;
        public String url;
        /**
         * Stored beside url, so one item can carry both links at once.
         */
        public String video_url;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getVideo_url() {
            return this.video_url;
        }
    }
}
