/*
 * Models the ticket-face list response. The top-level data field holds a MyTicketFaceData, which
 * carries the TicketFaceList entries, a count_ticket_face total and the TicketType label/value
 * pairs. Each TicketFaceList entry groups a ticket's identifier and status strings with a
 * FaceImage for face_image and another for face_back_image, a guest Avatar, a ShareInfo and two
 * BookNotice lists. Each entry holds its time range twice, once as Long startTime/endTime and once
 * as String start_time/end_time. The nested classes are Serializable, so an entry or the whole
 * data block can travel in a Bundle or Intent extra. Getters return the stored references
 * directly, so callers share and can change the same lists.
 */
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
     * Public field for the JSON mapper; the getter and setter below read and write it.
     */
    public @Nullable
    MyTicketFaceData data;

    static {
        vmppro.init(5308);
        vmppro.init(5307);
    }


    /**
     * Returns null when data was never set, so callers must check it before reaching list or
     * count_ticket_face.
     */
    public final @Nullable
    MyTicketFaceData getData() {
        return this.data;
    }


    public final void setData(@Nullable MyTicketFaceData data) {
        this.data = data;
    }


    /**
     * One option in ticket_type. label and value are independent nullable strings with no setters,
     * so they can only be filled by direct field access.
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


        public final @Nullable
        String getLabel() {
            return this.label;
        }


        public final @Nullable
        String getValue() {
            return this.value;
        }

    }


    /**
     * count_ticket_face is stored separately from list, so nothing here ties it to list.size(). It
     * can be null even when list has entries, and the reverse.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class MyTicketFaceData implements java.io.Serializable {

        public @Nullable
        ArrayList<TicketFaceList> list;
        public @Nullable
        Integer count_ticket_face;
        public @Nullable
        ArrayList<TicketType> ticket_type;

        static {
            vmppro.init(5161);
            vmppro.init(5160);
            vmppro.init(5159);
        }


        public final @Nullable
        ArrayList<TicketFaceList> getList() {
            return this.list;
        }


        public final @Nullable
        Integer getCount_ticket_face() {
            return this.count_ticket_face;
        }


        public final @Nullable
        ArrayList<TicketType> getTicket_type() {
            return this.ticket_type;
        }

    }

    /**
     * It has no constructor of its own, so every field starts null except start_time and end_time,
     * which start as empty strings. Only special_right and use_instruction have setters;
     * everything else is written through the public fields.
     */
    @androidx.annotation.Keep //混淆免疫
    public static final class TicketFaceList implements java.io.Serializable {
        public @Nullable
        String calendar_rule;
        public @Nullable
        String day_type;
        /**
         * face_image and face_back_image are separate references, and either can be null without
         * the other.
         */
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

        /**
         * getTicket_statut returns this string as stored; no status values are checked or mapped
         * anywhere in this class.
         */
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
         * The Long startTime/endTime pair and the String start_time/end_time pair are independent.
         * Nothing here converts one into the other, so one pair can be filled while the other
         * keeps its default.
         */
        public @Nullable
        Long endTime;
        public @Nullable
        Long startTime;

        static {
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

        public final @Nullable
        String getTicket_title() {
            return this.ticket_title;
        }


        public final @Nullable
        String getTicket_type() {
            return this.ticket_type;
        }

        public final @Nullable
        String getDay_type() {
            return this.day_type;
        }

        public final @Nullable
        ShareInfo getShare_info() {
            return this.share_info;
        }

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

        public final @Nullable
        String getFace_describe() {
            return this.face_describe;
        }


        public final @Nullable
        String getMultiple_count_content() {
            return this.multiple_count_content;
        }

        public final @Nullable
        String getCalendar_rule() {
            return this.calendar_rule;
        }


        public final @Nullable
        String getGuest_name() {
            return this.guest_name;
        }

        public final @Nullable
        Avatar getGuest_avatar() {
            return this.guest_avatar;
        }

        public final @Nullable
        String getSku_code() {
            return this.sku_code;
        }

        public final @Nullable
        String getTicket_code() {
            return this.ticket_code;
        }

        public final @Nullable
        String getTicket_statut() {
            return this.ticket_statut;
        }

        public final @Nullable
        String getSkuId() {
            return this.skuId;
        }

        public final @Nullable
        String getProduct_id() {
            return this.product_id;
        }

        public final @Nullable String getOrder_id() {
            return this.order_id;
        }

        /**
         * Set to "" here; the JSON mapper fills them, and getStart_time and getEnd_time read them.
         */
        public String start_time = "";

        public String end_time = "";

        public final @Nullable Long getStartTime() {
            return this.startTime;
        }


        public final @Nullable Long getEndTime() {
            return this.endTime;
        }

        public final @Nullable String getStart_time() {
            return this.start_time;
        }

        public final @Nullable String getEnd_time() {
            return this.end_time;
        }


        public final @Nullable
        FaceImage getFace_image() {
            return this.face_image;
        }


        public final @Nullable
        FaceImage getFace_back_image() {
            return this.face_back_image;
        }

        /**
         * Returns the live list, so adding to it changes this entry. setSpecial_right swaps in the
         * caller's list reference.
         */
        public final @Nullable
        ArrayList<BookNotice> getSpecial_right() {
            return this.special_right;
        }


        public final void setSpecial_right(
                @Nullable ArrayList<BookNotice> special_right) {
            this.special_right = special_right;
        }


        public final @Nullable
        ArrayList<BookNotice> getUse_instruction() {
            return this.use_instruction;
        }


        public final void setUse_instruction(
                @Nullable ArrayList<BookNotice> use_instruction) {
            this.use_instruction = use_instruction;
        }

    }

    /**
     * theme_color is a list of Integer values with no range or length checked here; the list
     * itself can be null.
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


        public final @Nullable
        String getId() {
            return this.id;
        }


        public final @Nullable
        String getUrl() {
            return this.url;
        }


        public final @Nullable
        ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

    }

    /**
     * Guest picture with the same three fields as FaceImage. It is a distinct type, so an Avatar
     * cannot be passed where a FaceImage is expected.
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


        public final @Nullable
        String getId() {
            return this.id;
        }


        public final @Nullable
        String getUrl() {
            return this.url;
        }


        public final @Nullable
        ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

    }

}
