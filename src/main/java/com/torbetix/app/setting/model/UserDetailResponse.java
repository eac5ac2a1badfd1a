/*
 * Holds a user's profile as a response body: the BaseResponse subclass carries one UserDetail in
 * data, and that UserDetail carries an optional Avatar. Most UserDetail text fields start as empty
 * strings, and their setters reject null. gender, avatar and the Avatar fields other than the ring
 * color start null, and their setters accept null. The mobile number is kept as stored and is
 * decrypted only when read through getMobile, so code reading the public field directly sees the
 * stored form, not the decrypted one.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util.crypto.CipherUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class UserDetailResponse extends BaseResponse {
    /**
     * Null until set, so callers of getData must handle a missing detail.
     */
    public UserDetail data;

    public final UserDetail getData() {
        return this.data;
    }

    public final void setData(UserDetail userDetail) {
        this.data = userDetail;
    }

    @Keep
    public static final class UserDetail {
        /**
         * avatar and gender have no default and stay null when never set, unlike the string fields
         * below, which start as empty strings.
         */
        public Avatar avatar;
        public String gender;
        public String nick = "";
        public String birthday = "";
        public String country_code = "";
        public String country = "";
        public String province_code = "";
        public String province = "";
        public String city_code = "";
        public String city = "";
        public String district_code = "";
        public String district = "";
        public String mobile = "";
        public String email = "";
        public String is_accept_message = "";
        public String is_set_birthday = "";
        public String birthday_tips = "";

        /**
         * The setter rejects null, but the field is public, so a direct assignment can still make
         * this return null.
         */
        public final String getNick() {
            return nick;
        }

        public final void setNick(String value) {
            // Throws on null. The public field itself can still be assigned null directly, and
            // this check does not cover that.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            this.nick = value;
        }

        /**
         * This accessor pair keeps the field's is_ prefix, so it does not follow the get/set
         * naming used by the other accessors.
         */
        public final String is_accept_message() {
            return is_accept_message;
        }

        public final void set_accept_message(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            is_accept_message = value;
        }

        public final String is_set_birthday() {
            return is_set_birthday;
        }

        public final void set_set_birthday(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            is_set_birthday = value;
        }

        public final String getGender() {
            return gender;
        }

        /**
         * Unlike most setters here there is no null check, so gender can be set back to null.
         */
        public final void setGender(String value) {
            gender = value;
        }

        public final String getBirthday() {
            return birthday;
        }

        public final void setBirthday(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            birthday = value;
        }

        public final String getCountry_code() {
            return country_code;
        }

        public final void setCountry_code(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            country_code = value;
        }

        public final String getCountry() {
            return country;
        }

        public final void setCountry(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            country = value;
        }

        public final String getProvince_code() {
            return province_code;
        }

        public final void setProvince_code(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            province_code = value;
        }

        public final String getProvince() {
            return province;
        }

        public final void setProvince(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            province = value;
        }

        public final String getCity_code() {
            return city_code;
        }

        public final void setCity_code(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            city_code = value;
        }

        public final String getCity() {
            return city;
        }

        public final void setCity(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            city = value;
        }

        public final String getDistrict_code() {
            return district_code;
        }

        public final void setDistrict_code(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            district_code = value;
        }

        public final String getDistrict() {
            return district;
        }

        public final String getEmail() {
            return email;
        }

        public final void setEmail(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            email = value;
        }

        public final void setDistrict(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            district = value;
        }

        // The mobile number arrives SM4-encrypted and is decrypted on read.
        public final String getMobile() {
            // Decrypts on every call and caches nothing, so each read repeats the decryption of
            // the stored field.
            String simpleDeCode = CipherUtils.decrypt(mobile, "YOUR_SM4_SECRET_KEY");
            // If decrypt returns null, this check throws rather than passing null on, so getMobile
            // never returns null.
            Intrinsics.checkNotNullExpressionValue(simpleDeCode, "SM4Utils.simpleDeCode(fi\u2026nstant.SM_SECRETKEY_SIGN)");
            return simpleDeCode;
        }

        /**
         * Stores the value unchanged, and the next getMobile decrypts whatever is stored here. A
         * value set here must therefore already be in the encrypted form.
         */
        public final void setMobile(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            mobile = value;
        }

        public final Avatar getAvatar() {
            return avatar;
        }

        /**
         * Accepts null, which leaves the detail without an avatar.
         */
        public final void setAvatar(Avatar avatar) {
            this.avatar = avatar;
        }

        public final String getBirthday_tips() {
            return birthday_tips;
        }

        public final void setBirthday_tips(String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            birthday_tips = value;
        }
    }

    @Keep
    public static final class Avatar {
        public String head_portrait_ring_background_color = "";
        public String url;
        public ArrayList<String> theme_color;

        public final String getUrl() {
            return url;
        }

        public final void setUrl(String value) {
            url = value;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it also change
         * this Avatar.
         */
        public final ArrayList<String> getTheme_color() {
            return theme_color;
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list show through
         * getTheme_color.
         */
        public final void setTheme_color(ArrayList<String> value) {
            theme_color = value;
        }

        public final String getHead_portrait_ring_background_color() {
            return head_portrait_ring_background_color;
        }

        /**
         * Accepts null even though the field starts as an empty string, so readers cannot rely on
         * it being non-null.
         */
        public final void setHead_portrait_ring_background_color(String value) {
            head_portrait_ring_background_color = value;
        }
    }
}
