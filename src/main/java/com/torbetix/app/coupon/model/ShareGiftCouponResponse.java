/*
 * Holds a response whose data is one ShareGiftCoupon. That object is a Serializable holder of a
 * share id, image, title, two share URLs and a nested ShareInfo. Its fields are public and
 * mirrored by plain accessors with no checks.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.share.model.ShareInfo;

import java.io.Serializable;

@Keep
public final class ShareGiftCouponResponse extends BaseResponse {
    /**
     * Null when no payload is present, and getData returns it unchecked.
     */
    public ShareGiftCoupon data;


    public ShareGiftCoupon getData() {
        return data;
    }

    @Keep
    public static final class ShareGiftCoupon implements Serializable {
        public String share_id;
        public String share_image;
        /**
         * Serializing a ShareGiftCoupon also serializes this object, so ShareInfo must be
         * Serializable whenever it is set, or writeObject fails.
         */
        public ShareInfo share_info;
        public String share_url;
        public String share_url_en;
        public String title;

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public ShareInfo getShare_info() {
            return share_info;
        }

        public void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_url_en() {
            return share_url_en;
        }

        public void setShare_url_en(String share_url_en) {
            this.share_url_en = share_url_en;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
