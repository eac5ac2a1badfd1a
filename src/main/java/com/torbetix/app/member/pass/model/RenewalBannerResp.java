/*
 * Holds a reply that carries one advertising banner. The response wraps a DataModel, which wraps
 * an Advertising with image, jump_url, page_id and is_show, each read and written through plain
 * getters and setters. @Keep stops code shrinking from removing or renaming these classes and
 * their fields.
 */
package com.torbetix.app.member.pass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class RenewalBannerResp extends BaseResponse {
    public DataModel data;

    public final DataModel getData() {
        return this.data;
    }

    public final void setData(DataModel dataModel) {
        this.data = dataModel;
    }

    @Keep
    public static final class DataModel {
        public Advertising advertising;

        public final Advertising getAdvertising() {
            return this.advertising;
        }

        public final void setAdvertising(Advertising advertising) {
            this.advertising = advertising;
        }
    }

    /**
     * The three strings start empty rather than null. is_show has no default, so it stays null
     * until set, and any caller that unboxes it must allow for that.
     */
    @Keep
    public static final class Advertising {
        public String image = "";
        public String jump_url = "";
        public String page_id = "";
        public Boolean is_show;

        public final String getImage() {
            return this.image;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final String getJump_url() {
            return this.jump_url;
        }

        public final void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public final String getPage_id() {
            return this.page_id;
        }

        public final void setPage_id(String page_id) {
            this.page_id = page_id;
        }

        public final Boolean is_show() {
            return this.is_show;
        }

        public final void set_show(Boolean is_show) {
            this.is_show = is_show;
        }
    }
}
