/*
 * Collects what a new feedback entry carries: contact name, area code, phone, email, the text,
 * image strings, the chosen type id, a source type, and a nested ReferenceData with app and device
 * details. Unlike the reply classes in this package, it does not extend BaseResponse. Every field
 * starts null, including reference, so setReference is needed before its details can be filled in
 * through getReference.
 */
package com.torbetix.app.helpfeedback.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class FeedbackSaveMsg {
    /**
     * Area code and phone are separate strings; nothing here joins or checks them.
     */
    public String area_code;
    public String contact_name;
    public String feedback_content;
    public ArrayList<String> image;
    /**
     * Null until set; getReference returns null rather than an empty ReferenceData.
     */
    public ReferenceData reference;
    public String source_type;
    /**
     * A string, the same type as the id in FeedbackTypeListData.
     */
    public String type_id;
    public String user_email;
    public String user_phone;

    /**
     * Groups the app version, equipment type, login language, resolution text and system version.
     * Each is a free string with no format check.
     */
    @Keep
    public static final class ReferenceData {
        public String app_version;
        public String equip_type;
        public String login_language;
        public String phone_resolution;
        /**
         * Spelled systen_version, and its getter and setter follow the same spelling, so a rename
         * has to change all three.
         */
        public String systen_version;

        public final String getApp_version() {
            return this.app_version;
        }

        public final String getEquip_type() {
            return this.equip_type;
        }

        public final String getLogin_language() {
            return this.login_language;
        }

        public final String getPhone_resolution() {
            return this.phone_resolution;
        }

        public final String getSysten_version() {
            return this.systen_version;
        }

        public final void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public final void setEquip_type(String equip_type) {
            this.equip_type = equip_type;
        }

        public final void setLogin_language(String login_language) {
            this.login_language = login_language;
        }

        public final void setPhone_resolution(String phone_resolution) {
            this.phone_resolution = phone_resolution;
        }

        public final void setSysten_version(String systen_version) {
            this.systen_version = systen_version;
        }
    }

    public final String getArea_code() {
        return this.area_code;
    }

    public final String getContact_name() {
        return this.contact_name;
    }

    public final String getFeedback_content() {
        return this.feedback_content;
    }

    public final ArrayList<String> getImage() {
        return this.image;
    }

    public final ReferenceData getReference() {
        return this.reference;
    }

    public final String getSource_type() {
        return this.source_type;
    }

    public final String getType_id() {
        return this.type_id;
    }

    public final String getUser_email() {
        return this.user_email;
    }

    public final String getUser_phone() {
        return this.user_phone;
    }

    public final void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public final void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public final void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public final void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public final void setReference(ReferenceData reference) {
        this.reference = reference;
    }

    public final void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public final void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public final void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public final void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
