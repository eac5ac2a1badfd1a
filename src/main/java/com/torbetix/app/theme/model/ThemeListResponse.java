/*
 * Holds the payload of a theme list request: the inherited base response plus data, a list of
 * ThemeListData entries. Each entry carries a title, a material id, a cover image, a type string
 * and a favourite flag. The static initializers run fixed vmppro.init calls once, when each class
 * is loaded. The accessors only read and write the public fields.
 */
package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class ThemeListResponse extends BaseResponse {

    /**
     * Null until set, and no empty list is created by default, so callers must check it before
     * iterating.
     */
    public ArrayList<ThemeListData> data;

    static {
        vmppro.init(3986);
        vmppro.init(3985);
    }

    public final ArrayList<ThemeListData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ThemeListData> dataVar) {
        this.data = dataVar;
    }


    @Keep
    public static final class ThemeListData {
        /**
         * Every string field starts as an empty string and favourited starts as false, so a
         * freshly created entry reads as non-null. A setter can still store null.
         */
        public String title = "";
        public String material_id = "";
        public Boolean favourited = false;
        public String cover_image = "";
        /**
         * Kept as a string here, unlike the int theme types used by ThemeDataUtil and ThemeModel;
         * no conversion happens in this class.
         */
        public String type = "";

        static {
            vmppro.init(2758);
            vmppro.init(2757);
            vmppro.init(2756);
            vmppro.init(2755);
            vmppro.init(2754);
            vmppro.init(2753);
            vmppro.init(2752);
            vmppro.init(2751);
            vmppro.init(2750);
            vmppro.init(2749);
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String value) {
            this.title = value;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final void setMaterial_id(String value) {
            this.material_id = value;
        }

        public final Boolean getFavourited() {
            return this.favourited;
        }

        public final void setFavourited(Boolean value) {
            this.favourited = value;
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final void setCover_image(String value) {
            this.cover_image = value;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String value) {
            this.type = value;
        }
    }

}
