package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Poi;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Response model for the customer-service page; field names mirror the payload keys and must not
 * be renamed.
 */
@Keep
public final class ServiceCustomerServiceResponse extends BaseResponse {
    public ServiceCustomerServiceData data;

    static {
        vmppro.init(1281);
        vmppro.init(1280);
    }

    public final native ServiceCustomerServiceData getData();

    public final native void setData(ServiceCustomerServiceData serviceCustomerServiceData);

    @Keep
    public static final class ServiceCustomerServiceData {
        public ArrayList<ServiceBanner> banner;
        public ArrayList<Cards> cards;
        public Nearest nearest;

        static {
            vmppro.init(5897);
            vmppro.init(5896);
            vmppro.init(5895);
            vmppro.init(5894);
            vmppro.init(5893);
            vmppro.init(5892);
        }

        public final native ArrayList<ServiceBanner> getBanner();

        public final native ArrayList<Cards> getCards();

        public final native Nearest getNearest();

        public final native void setBanner(ArrayList<ServiceBanner> banner);

        public final native void setCards(ArrayList<Cards> cards);

        public final native void setNearest(Nearest nearest);
    }

    @Keep
    public static final class ServiceBanner {
        public String bgcolor;
        public String image;
        public String material_id;
        public String material_type;
        public String subtitle;
        /**
         * The array length is not checked anywhere here; readers must handle null or any length.
         */
        public int[] theme_color;
        public String title;
        public String url;

        static {
            vmppro.init(37);
            vmppro.init(36);
            vmppro.init(35);
            vmppro.init(34);
            vmppro.init(33);
            vmppro.init(32);
            vmppro.init(31);
            vmppro.init(30);
            vmppro.init(29);
            vmppro.init(28);
            vmppro.init(27);
            vmppro.init(26);
            vmppro.init(25);
            vmppro.init(24);
            vmppro.init(23);
            vmppro.init(22);
        }

        public final native String getBgcolor();

        public final native String getImage();

        public final native String getMaterial_id();

        public final native String getMaterial_type();

        public final native String getSubtitle();

        public final native int[] getTheme_color();

        public final native String getTitle();

        public final native String getUrl();

        public final native void setBgcolor(String bgcolor);

        public final native void setImage(String image);

        public final native void setMaterial_id(String materialId);

        public final native void setMaterial_type(String materialType);

        public final native void setSubtitle(String subtitle);

        public final native void setTheme_color(int[] themeColor);

        public final native void setTitle(String title);

        public final native void setUrl(String url);
    }

    @Keep
    public static final class Nearest {
        public Poi position;
        /**
         * Kept as a string so leading zeros or separators in the number are preserved.
         */
        public String telephone;
        public String title;

        static {
            vmppro.init(3157);
            vmppro.init(3156);
            vmppro.init(3155);
            vmppro.init(3154);
            vmppro.init(3153);
            vmppro.init(3152);
        }

        public final native Poi getPosition();

        public final native String getTelephone();

        public final native String getTitle();

        public final native void setPosition(Poi poi);

        public final native void setTelephone(String telephone);

        public final native void setTitle(String title);
    }

    @Keep
    public static final class Cards {
        public String icon;
        public String material_id;
        public String subtitle;
        public String title;

        static {
            vmppro.init(2898);
            vmppro.init(2897);
            vmppro.init(2896);
            vmppro.init(2895);
            vmppro.init(2894);
            vmppro.init(2893);
            vmppro.init(2892);
            vmppro.init(2891);
        }

        public final native String getIcon();

        public final native String getMaterial_id();

        public final native String getSubtitle();

        public final native String getTitle();

        public final native void setIcon(String icon);

        public final native void setMaterial_id(String materialId);

        public final native void setSubtitle(String subtitle);

        public final native void setTitle(String title);
    }
}
