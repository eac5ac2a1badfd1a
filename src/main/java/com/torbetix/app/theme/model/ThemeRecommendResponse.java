package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class ThemeRecommendResponse extends BaseResponse {

    public ThemeRecommendData data;

    static {
        vmppro.init(3259);
        vmppro.init(3258);
    }

    public final native ThemeRecommendData getData();

    public final native void setData(ThemeRecommendData themeRecommendData);


    /**
     * Holds one page of recommendation items together with its pagination.
     */
    @Keep
    public static final class ThemeRecommendData {
        public Pagination pagination;
        public ArrayList<ThemeDetailRecommendItem> list;

        static {
            vmppro.init(2554);
            vmppro.init(2553);
            vmppro.init(2552);
            vmppro.init(2551);
        }

        public final native Pagination getPagination();

        public final native void setPagination(Pagination pagination);

        public final native ArrayList<ThemeDetailRecommendItem> getList();

        public final native void setList(ArrayList<ThemeDetailRecommendItem> arrayList);

    }

    /**
     * One recommended entry; string fields default to empty and favourited to false, while the
     * lists and is_can_book stay null when absent, so callers must check them.
     */
    public static final class ThemeDetailRecommendItem {

        public String title = "";
        public String subtitle = "";
        public String material_id = "";
        public String material_type = "";
        public String cover_image = "";
        /**
         * No setter is declared for this list, nor for is_can_book, so they are only filled from
         * the parsed response.
         */
        public ArrayList<Integer> cover_image_theme_color;
        public String custom_label = "";
        public ArrayList<String> label;
        public String distance = "";
        public Boolean favourited = false;
        public Boolean is_can_book;
        public String price = "";
        public String themeTitle = "";
        public ArrayList<String> cuisine;

        static {
            // Registers the native accessors of this class; the getters below have no Java body
            // and depend on this block running first.
            vmppro.init(824);
            vmppro.init(823);
            vmppro.init(822);
            vmppro.init(821);
            vmppro.init(820);
            vmppro.init(819);
            vmppro.init(818);
            vmppro.init(817);
            vmppro.init(816);
            vmppro.init(815);
            vmppro.init(814);
            vmppro.init(813);
            vmppro.init(812);
            vmppro.init(811);
            vmppro.init(810);
            vmppro.init(809);
            vmppro.init(808);
            vmppro.init(807);
            vmppro.init(806);
            vmppro.init(805);
            vmppro.init(804);
            vmppro.init(803);
            vmppro.init(802);
            vmppro.init(801);
            vmppro.init(800);
            vmppro.init(799);
        }

        public final native String getTitle();

        public final native void setTitle(String str);

        public final native String getSubtitle();

        public final native void setSubtitle(String str);

        public final native String getMaterial_id();

        public final native void setMaterial_id(String str);

        public final native String getMaterial_type();

        public final native void setMaterial_type(String str);

        public final native String getCover_image();

        public final native void setCover_image(String str);

        public final native ArrayList<Integer> getCover_image_theme_color();

        public final native String getCustom_label();

        public final native void setCustom_label(String str);

        public final native ArrayList<String> getLabel();

        public final native void setLabel(ArrayList<String> arrayList);

        public final native String getDistance();

        public final native void setDistance(String str);

        public final native Boolean getFavourited();

        public final native void setFavourited(Boolean bool);

        public final native Boolean is_can_book();

        public final native String getPrice();

        public final native void setPrice(String str);

        public final native String getThemeTitle();

        public final native void setThemeTitle(String str);

        public final native ArrayList<String> getCuisine();

        public final native void setCuisine(ArrayList<String> arrayList);
    }

}
