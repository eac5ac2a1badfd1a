package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class ThemeListResponse extends BaseResponse {

    public ArrayList<ThemeListData> data;

    static {
        // The static blocks must run before any native accessor is called, since getters and
        // setters here have no Java body.
        vmppro.init(3986);
        vmppro.init(3985);
    }

    public final native ArrayList<ThemeListData> getData();

    public final native void setData(ArrayList<ThemeListData> dataVar);


    /**
     * Fields default to empty strings and false, so entries missing from the response read as
     * empty, not null.
     */
    @Keep
    public static final class ThemeListData {
        public String title = "";
        public String material_id = "";
        public Boolean favourited = false;
        public String cover_image = "";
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

        public final native String getTitle();

        public final native void setTitle(String value);

        public final native String getMaterial_id();

        public final native void setMaterial_id(String value);

        public final native Boolean getFavourited();

        public final native void setFavourited(Boolean bool);

        public final native String getCover_image();

        public final native void setCover_image(String value);

        public final native String getType();

        public final native void setType(String value);
    }

}
