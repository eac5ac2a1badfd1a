package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

/**
 * Response model for recommended transport; kept under its field names because those names match
 * the payload keys, and renaming a field would stop it from being filled.
 */
@Keep
public final class RecommendTransportResponse extends BaseResponse {
    public RecommendTransportData data;

    static {
        // These init calls must run before any native accessor of this class is used; the static
        // block runs on class load, so it comes before the first call.
        vmppro.init(2717);
        vmppro.init(2716);
    }

    /**
     * The accessors are native, so reading or writing through them depends on the init calls above
     * having run; the public field stays reachable directly.
     */
    public final native RecommendTransportData getData();

    public final native void setData(RecommendTransportData data);

    @Keep
    public static final class RecommendTransportData {
        /**
         * May be null when the payload lacks this key; callers should check before use.
         */
        public RecommendTransport self_driving;
        public ArrayList<RecommendTransport> transport;

        static {
            vmppro.init(2252);
            vmppro.init(2251);
            vmppro.init(2250);
            vmppro.init(2249);
        }

        public final native RecommendTransport getSelf_driving();

        public final native ArrayList<RecommendTransport> getTransport();

        public final native void setSelf_driving(RecommendTransport recommendTransport);

        public final native void setTransport(ArrayList<RecommendTransport> transport);
    }

    @Keep
    public static final class RecommendTransport {
        public ArrayList<Content> content;
        public String form;
        public String icon;
        public ArrayList<Content> list;
        public String material_id;
        public String material_type;
        /**
         * A primitive boolean, so an absent tag reads as false rather than null.
         */
        public boolean tag;
        public String title;

        static {
            vmppro.init(1682);
            vmppro.init(1681);
            vmppro.init(1680);
            vmppro.init(1679);
            vmppro.init(1678);
            vmppro.init(1677);
            vmppro.init(1676);
            vmppro.init(1675);
            vmppro.init(1674);
            vmppro.init(1673);
            vmppro.init(1672);
            vmppro.init(1671);
            vmppro.init(1670);
            vmppro.init(1669);
            vmppro.init(1668);
            vmppro.init(1667);
        }

        public final native ArrayList<Content> getContent();

        public final native String getForm();

        public final native String getIcon();

        public final native ArrayList<Content> getList();

        public final native String getMaterial_id();

        public final native String getMaterial_type();

        public final native boolean getTag();

        public final native String getTitle();

        public final native void setContent(ArrayList<Content> content);

        public final native void setForm(String form);

        public final native void setIcon(String icon);

        public final native void setList(ArrayList<Content> list);

        public final native void setMaterial_id(String materialId);

        public final native void setMaterial_type(String materialType);

        public final native void setTag(boolean tag);

        public final native void setTitle(String title);
    }

    @Keep
    public static final class Content {
        /**
         * Declared as List rather than ArrayList, unlike the sibling collections, so setters
         * accept any List implementation.
         */
        public List<ContentContainURL> array;
        public String content;
        public String latitude;
        public String longitude;
        public String material_id;
        public String material_type;
        public String title;
        public String type;

        static {
            vmppro.init(6738);
            vmppro.init(6737);
            vmppro.init(6736);
            vmppro.init(6735);
            vmppro.init(6734);
            vmppro.init(6733);
            vmppro.init(6732);
            vmppro.init(6731);
            vmppro.init(6730);
            vmppro.init(6729);
            vmppro.init(6728);
            vmppro.init(6727);
            vmppro.init(6726);
            vmppro.init(6725);
            vmppro.init(6724);
            vmppro.init(6723);
        }

        public final native List<ContentContainURL> getArray();

        public final native String getContent();

        public final native String getLatitude();

        public final native String getLongitude();

        public final native String getMaterial_id();

        public final native String getMaterial_type();

        public final native String getTitle();

        public final native String getType();

        public final native void setArray(List<ContentContainURL> array);

        public final native void setContent(String content);

        public final native void setLatitude(String latitude);

        public final native void setLongitude(String longitude);

        public final native void setMaterial_id(String materialId);

        public final native void setMaterial_type(String materialType);

        public final native void setTitle(String title);

        public final native void setType(String type);
    }

    @Keep
    public static final class ContentContainURL implements TextFormatter.ContentItem {
        public String content;
        public String type;
        public String url;

        static {
            vmppro.init(3965);
            vmppro.init(3964);
            vmppro.init(3963);
            vmppro.init(3962);
            vmppro.init(3961);
            vmppro.init(3960);
        }

        @Override
        public native String getContent();

        @Override
        public native String getType();

        @Override
        public native String getUrl();

        public native void setContent(String content);

        public native void setType(String type);

        public native void setUrl(String url);
    }
}
