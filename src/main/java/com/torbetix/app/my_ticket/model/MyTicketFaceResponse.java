package com.torbetix.app.my_ticket.model;

import androidx.annotation.Nullable;

import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.ticket.model.BookNotice;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * 我的门票 —— 数据结构
 */
@androidx.annotation.Keep //混淆免疫
public final class MyTicketFaceResponse extends com.tencent.wltsdk.base.network.BaseResponse {

    /**
     * Public field for the JSON mapper, while the getter and setter below are native, so direct
     * field access and the accessors may not behave the same.
     */
    public @Nullable
    MyTicketFaceData data;

    // native 方法由 vmppro 提供
    static {
        // Each vmppro.init call with its number registers native code for this class; the
        // accessors below are declared native, so changing or removing these calls leaves them
        // unbound.
        vmppro.init(5308);
        vmppro.init(5307);
    }


    /**
     * Native accessor, implemented by code registered in the static block above, not by reading
     * the field in Java.
     */
    public final native @Nullable
    MyTicketFaceData getData();


    public final native void setData(@Nullable MyTicketFaceData data);


    /**
     * Kept from shrinking so the field names stay the JSON keys; renaming a field breaks parsing.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class TicketType implements java.io.Serializable {

        public @Nullable
        String label;
        public @Nullable
        String value;

        static {
            vmppro.init(4891);
            vmppro.init(4890);
        }


        public final native @Nullable
        String getLabel();


        public final native @Nullable
        String getValue();

    }


    /**
     * Wrapper for one page of ticket faces; every field may be null, so callers must check before
     * use.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class MyTicketFaceData implements java.io.Serializable {

        public @Nullable
        ArrayList<TicketFaceList> list;
        /**
         * Boxed Integer so a missing count stays null instead of turning into 0.
         */
        public @Nullable
        Integer count_ticket_face;
        public @Nullable
        ArrayList<TicketType> ticket_type;

        static {
            vmppro.init(5161);
            vmppro.init(5160);
            vmppro.init(5159);
        }


        public final native @Nullable
        ArrayList<TicketFaceList> getList();


        public final native @Nullable
        Integer getCount_ticket_face();


        public final native @Nullable
        ArrayList<TicketType> getTicket_type();

    }

    /**
     * One ticket face entry; field names match server keys as they stand, spelling included, so
     * they must not be renamed.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class TicketFaceList implements java.io.Serializable {
        public @Nullable
        String calendar_rule;
        public @Nullable
        String day_type;
        public @Nullable
        FaceImage face_image;
        public @Nullable
        FaceImage face_back_image;
        public @Nullable
        String order_id;
        public @Nullable
        String skuId;
        public @Nullable
        String product_id;
        public @Nullable
        ShareInfo share_info;
        public @Nullable
        String sku_code;

        public @Nullable
        String ticket_code;

        public @Nullable
        String ticket_statut;
        public @Nullable
        String ticket_type;
        public @Nullable
        String multiple_count_content;
        public @Nullable
        String ticket_title;
        public @Nullable
        String guest_name;

        public @Nullable
        Avatar guest_avatar;

        /**
         * Boxed Long so a missing time stays null rather than 0.
         */
        public @Nullable
        Long endTime;
        public @Nullable
        Long startTime;

        static {
            // One registration per native accessor in this class; adding a native method here
            // needs its own init call.
            vmppro.init(6693);
            vmppro.init(6692);
            vmppro.init(6691);
            vmppro.init(6690);
            vmppro.init(6689);
            vmppro.init(6688);
            vmppro.init(6687);
            vmppro.init(6686);
            vmppro.init(6685);
            vmppro.init(6684);
            vmppro.init(6683);
            vmppro.init(6682);
            vmppro.init(6681);
            vmppro.init(6680);
            vmppro.init(6679);
            vmppro.init(6678);
            vmppro.init(6677);
            vmppro.init(6676);
            vmppro.init(6675);
            vmppro.init(6674);
            vmppro.init(6673);
            vmppro.init(6672);
            vmppro.init(6671);
            vmppro.init(6670);
            vmppro.init(6669);
        }

        public final native @Nullable
        String getTicket_title();


        public final native @Nullable
        String getTicket_type();

        public final native @Nullable
        String getDay_type();

        public final native @Nullable
        ShareInfo getShare_info();

        /*
            应享权益
         */
        public @Nullable
        ArrayList<BookNotice> special_right;

        /*
            使用须知列表
         */
        public @Nullable
        ArrayList<BookNotice> use_instruction;

        public @Nullable
        String face_describe;

        public final native @Nullable
        String getFace_describe();


        public final native @Nullable
        String getMultiple_count_content();

        public final native @Nullable
        String getCalendar_rule();


        public final native @Nullable
        String getGuest_name();

        public final native @Nullable
        Avatar getGuest_avatar();

        public final native @Nullable
        String getSku_code();

        public final native @Nullable
        String getTicket_code();

        public final native @Nullable
        String getTicket_statut();

        public final native @Nullable
        String getSkuId();

        public final native @Nullable
        String getProduct_id();

        public final native @Nullable String getOrder_id();

        /**
         * Final fields set to "" here; getStart_time and getEnd_time are native, so what they
         * return comes from native code, not from these initial values.
         */
        public final String start_time = "";

        public final String end_time = "";

        public final native @Nullable Long getStartTime();


        public final native @Nullable Long getEndTime();

        public final native @Nullable String getStart_time();

        public final native @Nullable String getEnd_time();


        public final native @Nullable
        FaceImage getFace_image();


        public final native @Nullable
        FaceImage getFace_back_image();

        public final native @Nullable
        ArrayList<BookNotice> getSpecial_right();


        public final native void setSpecial_right(
                @Nullable ArrayList<BookNotice> special_right);


        public final native @Nullable
        ArrayList<BookNotice> getUse_instruction();


        public final native void setUse_instruction(
                @Nullable ArrayList<BookNotice> use_instruction);

    }

    /**
     * Image entry for the front and back of a ticket face; theme_color is a list of integers from
     * the server, and it may be null.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class FaceImage implements java.io.Serializable {

        public @Nullable
        String id;
        public @Nullable
        String url;
        public @Nullable
        ArrayList<Integer> theme_color;

        static {
            vmppro.init(4627);
            vmppro.init(4626);
            vmppro.init(4625);
        }


        public final native @Nullable
        String getId();


        public final native @Nullable
        String getUrl();


        public final native @Nullable
        ArrayList<Integer> getTheme_color();

    }

    /**
     * Same shape as FaceImage but a separate type, so the two can change independently.
     */
    @androidx.annotation.Keep
    public static final class Avatar implements java.io.Serializable {

        public @Nullable
        String id;
        public @Nullable
        String url;
        public @Nullable
        ArrayList<Integer> theme_color;

        static {
            vmppro.init(2446);
            vmppro.init(2445);
            vmppro.init(2444);
        }


        public final native @Nullable
        String getId();


        public final native @Nullable
        String getUrl();


        public final native @Nullable
        ArrayList<Integer> getTheme_color();

    }

}
