/*
 * Describes the reply to a coupon share call: data holds one CouponShareableData with the coupon's
 * id, type, titles, theme text and image, share_info, the friend's phone, and its validity as both
 * a TravelDate and a display string. It is a plain holder; nothing here derives or checks values,
 * and each field is filled by its JSON key name and returned as stored.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.network.model.TravelDate;
import com.torbetix.app.share.model.ShareInfo;

import java.io.Serializable;

@Keep
public final class CouponShareableResponse extends BaseResponse {
    /**
     * Null when the reply lacks data, so check it before reading any share details.
     */
    public CouponShareableData data;

    public final CouponShareableData getData() {
        return this.data;
    }

    /**
     * Serializable so the share data can be handed on as one object, which only succeeds if
     * ThemeImg, ShareInfo and TravelDate are Serializable as well.
     */
    @Keep
    public static final class CouponShareableData implements Serializable {
        public String id;
        public String type;
        public String title;
        public String sub_title;
        public String theme_title;
        public String theme_sub_title;
        /**
         * Same ThemeImg type as theme_image in CouponListResponse.CouponModel.
         */
        public CouponThemeListResponse.ThemeImg theme_image;
        public ShareInfo share_info;
        public String friend_phone;
        /**
         * validity_date and validity_name come from separate keys; neither is computed from the
         * other here, so they can disagree if the server sends them that way.
         */
        public TravelDate validity_date;
        public String validity_name;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final String getTheme_title() {
            return this.theme_title;
        }

        public final void setTheme_title(String theme_title) {
            this.theme_title = theme_title;
        }

        public final String getTheme_sub_title() {
            return this.theme_sub_title;
        }

        public final void setTheme_sub_title(String theme_sub_title) {
            this.theme_sub_title = theme_sub_title;
        }

        public final CouponThemeListResponse.ThemeImg getTheme_image() {
            return this.theme_image;
        }

        public final void setTheme_image(CouponThemeListResponse.ThemeImg theme_image) {
            this.theme_image = theme_image;
        }

        public final ShareInfo getShare_info() {
            return this.share_info;
        }

        public final void setShare_info(ShareInfo share_info) {
            this.share_info = share_info;
        }

        public final String getFriend_phone() {
            return this.friend_phone;
        }

        public final void setFriend_phone(String friend_phone) {
            this.friend_phone = friend_phone;
        }

        public final TravelDate getValidity_date() {
            return this.validity_date;
        }

        public final void setValidity_date(TravelDate validity_date) {
            this.validity_date = validity_date;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }
    }
}
