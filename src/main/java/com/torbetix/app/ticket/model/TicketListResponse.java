package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Advertising;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Server reply for the paged ticket list: advertising, list entries and pagination.
 */
@Keep
public final class TicketListResponse extends BaseResponse {
    public DataModel data;

    static {
        vmppro.init(4156);
        vmppro.init(4155);
    }

    /**
     * getData and setData are native. Their bodies are not in Java, so they cannot be changed
     * here.
     */
    public final native DataModel getData();

    public final native void setData(DataModel dataModel);

    /**
     * Page payload. Each of list, advertising and pagination may be null when the server omits it.
     */
    @Keep
    public static final class DataModel {
        public Advertising advertising;
        public ArrayList<TicketListData> list;
        public Pagination pagination;

        static {
            vmppro.init(6701);
            vmppro.init(6700);
            vmppro.init(6699);
            vmppro.init(6698);
            vmppro.init(6697);
            vmppro.init(6696);
        }

        public final native Advertising getAdvertising();

        public final native ArrayList<TicketListData> getList();

        public final native Pagination getPagination();

        public final native void setAdvertising(Advertising advertising);

        public final native void setList(ArrayList<TicketListData> list);

        public final native void setPagination(Pagination pagination);
    }

    /**
     * Has the same fields as TicketListData except for the member limit fields. Changes to the
     * shared fields should be made in both classes.
     */
    @Keep
    public static final class TicketListDataBa {
        public ArrayList<Notice> booking_notice;
        public ArrayList<BookNotice> booking_notice_array;
        public TicketImg ticket_image;
        public ArrayList<VipRight> vip_special_right;
        /**
         * String fields start as "" so a key missing from the JSON reads as empty. The lists and
         * ticket_image start as null.
         */
        public String ticket_id = "";
        public String ticket_name = "";
        public String amount = "";
        public String type = "";
        public String ticket_type = "";
        public String material_type = "";
        public String special_right1 = "";
        public String special_right2 = "";
        public String special_right3 = "";
        public String renewal_description = "";
        public ArrayList<String> ticket_label;

        static {
            vmppro.init(6187);
            vmppro.init(6186);
            vmppro.init(6185);
            vmppro.init(6184);
            vmppro.init(6183);
            vmppro.init(6182);
            vmppro.init(6181);
            vmppro.init(6180);
            vmppro.init(6179);
            vmppro.init(6178);
            vmppro.init(6177);
            vmppro.init(6176);
            vmppro.init(6175);
            vmppro.init(6174);
            vmppro.init(6173);
            vmppro.init(6172);
            vmppro.init(6171);
            vmppro.init(6170);
            vmppro.init(6169);
            vmppro.init(6168);
            vmppro.init(6167);
            vmppro.init(6166);
            vmppro.init(6165);
            vmppro.init(6164);
            vmppro.init(6163);
            vmppro.init(6162);
            vmppro.init(6161);
            vmppro.init(6160);
            vmppro.init(6159);
            vmppro.init(6158);
        }

        public final native String getTicket_id();

        public final native void setTicket_id(String ticketId);

        public final native String getTicket_name();

        public final native void setTicket_name(String ticketName);

        public final native String getAmount();

        public final native void setAmount(String amount);

        public final native String getType();

        public final native void setType(String type);

        public final native TicketImg getTicket_image();

        public final native void setTicket_image(TicketImg ticketImg);

        public final native String getTicket_type();

        public final native void setTicket_type(String ticketType);

        public final native String getMaterial_type();

        public final native void setMaterial_type(String materialType);

        public final native String getSpecial_right1();

        public final native void setSpecial_right1(String specialRight);

        public final native String getSpecial_right2();

        public final native void setSpecial_right2(String specialRight);

        public final native String getSpecial_right3();

        public final native void setSpecial_right3(String specialRight);

        public final native ArrayList<VipRight> getVip_special_right();

        public final native void setVip_special_right(ArrayList<VipRight> vipRights);

        public final native String getRenewal_description();

        public final native void setRenewal_description(String renewalDescription);

        public final native ArrayList<String> getTicket_label();

        public final native void setTicket_label(ArrayList<String> ticketLabel);

        public final native ArrayList<BookNotice> getBooking_notice_array();

        public final native void setBooking_notice_array(ArrayList<BookNotice> bookingNotices);

        public final native ArrayList<Notice> getBooking_notice();

        public final native void setBooking_notice(ArrayList<Notice> bookingNotice);
    }

    /**
     * One ticket card in the list, including the member restriction fields.
     */
    @Keep
    public static final class TicketListData {
        public ArrayList<Notice> booking_notice;
        public ArrayList<BookNotice> booking_notice_array;
        /**
         * This stays null when the server sends no level limits.
         */
        public ArrayList<MemberLevelLimit> member_level_limit;
        public TicketImg ticket_image;
        public ArrayList<VipRight> vip_special_right;
        public String ticket_id = "";
        public String ticket_name = "";
        public String amount = "";
        public String type = "";
        public String ticket_type = "";
        public String material_type = "";
        public String special_right1 = "";
        public String special_right2 = "";
        public String special_right3 = "";
        public String renewal_description = "";
        public ArrayList<String> ticket_label;
        /**
         * Defaults to "2" rather than "", so an entry with no value is treated as the "2" case of
         * this flag.
         */
        public String is_member_goods = "2";
        /**
         * Defaults to "", unlike is_member_goods. Comparisons must handle the empty value.
         */
        public String is_non_member_visible = "";

        static {
            vmppro.init(6819);
            vmppro.init(6818);
            vmppro.init(6817);
            vmppro.init(6816);
            vmppro.init(6815);
            vmppro.init(6814);
            vmppro.init(6813);
            vmppro.init(6812);
            vmppro.init(6811);
            vmppro.init(6810);
            vmppro.init(6809);
            vmppro.init(6808);
            vmppro.init(6807);
            vmppro.init(6806);
            vmppro.init(6805);
            vmppro.init(6804);
            vmppro.init(6803);
            vmppro.init(6802);
            vmppro.init(6801);
            vmppro.init(6800);
            vmppro.init(6799);
            vmppro.init(6798);
            vmppro.init(6797);
            vmppro.init(6796);
            vmppro.init(6795);
            vmppro.init(6794);
            vmppro.init(6793);
            vmppro.init(6792);
            vmppro.init(6791);
            vmppro.init(6790);
            vmppro.init(6789);
            vmppro.init(6788);
            vmppro.init(6787);
            vmppro.init(6786);
            vmppro.init(6785);
            vmppro.init(6784);
        }

        public final native String getTicket_id();

        public final native void setTicket_id(String ticketId);

        public final native String getTicket_name();

        public final native void setTicket_name(String ticketName);

        public final native String getAmount();

        public final native void setAmount(String amount);

        public final native String getType();

        public final native void setType(String type);

        public final native TicketImg getTicket_image();

        public final native void setTicket_image(TicketImg ticketImg);

        public final native String getTicket_type();

        public final native void setTicket_type(String ticketType);

        public final native String getMaterial_type();

        public final native void setMaterial_type(String materialType);

        public final native String getSpecial_right1();

        public final native void setSpecial_right1(String specialRight);

        public final native String getSpecial_right2();

        public final native void setSpecial_right2(String specialRight);

        public final native String getSpecial_right3();

        public final native void setSpecial_right3(String specialRight);

        public final native ArrayList<VipRight> getVip_special_right();

        public final native void setVip_special_right(ArrayList<VipRight> vipRights);

        public final native String getRenewal_description();

        public final native void setRenewal_description(String renewalDescription);

        public final native ArrayList<String> getTicket_label();

        public final native void setTicket_label(ArrayList<String> ticketLabel);

        public final native ArrayList<BookNotice> getBooking_notice_array();

        public final native void setBooking_notice_array(ArrayList<BookNotice> bookingNotices);

        public final native ArrayList<Notice> getBooking_notice();

        public final native void setBooking_notice(ArrayList<Notice> bookingNotice);

        public final native ArrayList<MemberLevelLimit> getMember_level_limit();

        public final native void setMember_level_limit(ArrayList<MemberLevelLimit> memberLevelLimits);

        /**
         * The accessors use is_/set_ names instead of JavaBean names. Serializers that look for
         * getX or setX will not find them.
         */
        public final native String is_member_goods();

        public final native void set_member_goods(String isMemberGoods);

        public final native String is_non_member_visible();

        public final native void set_non_member_visible(String isNonMemberVisible);
    }

    /**
     * Describes one member level that limits a ticket. It is Serializable, so it can be passed
     * with the ticket.
     */
    @Keep
    public static final class MemberLevelLimit implements Serializable {
        public String id = "";
        public String type = "";
        public String name = "";

        static {
            vmppro.init(2312);
            vmppro.init(2311);
            vmppro.init(2310);
            vmppro.init(2309);
            vmppro.init(2308);
            vmppro.init(2307);
        }

        public final native String getId();

        public final native void setId(String id);

        public final native String getType();

        public final native void setType(String type);

        public final native String getName();

        public final native void setName(String name);
    }

    /**
     * Image and theme data for a ticket card.
     */
    @Keep
    public static final class TicketImg implements Serializable {
        public CoverImg cover_image;
        /**
         * theme_color is a list of Integers and theme_color_fe is a string. The two are kept
         * separately and neither is derived from the other.
         */
        public ArrayList<Integer> theme_color;
        public String title = "";
        public String theme_color_fe = "";

        static {
            vmppro.init(3528);
            vmppro.init(3527);
            vmppro.init(3526);
            vmppro.init(3525);
            vmppro.init(3524);
            vmppro.init(3523);
            vmppro.init(3522);
            vmppro.init(3521);
        }

        public final native String getTitle();

        public final native void setTitle(String title);

        public final native String getTheme_color_fe();

        public final native void setTheme_color_fe(String themeColorFe);

        public final native CoverImg getCover_image();

        public final native void setCover_image(CoverImg coverImg);

        public final native ArrayList<Integer> getTheme_color();

        public final native void setTheme_color(ArrayList<Integer> themeColor);
    }

    /**
     * Cover image given as an id and a URL.
     */
    @Keep
    public static final class CoverImg implements Serializable {
        public String id = "";
        public String url = "";

        static {
            vmppro.init(506);
            vmppro.init(505);
            vmppro.init(504);
            vmppro.init(503);
        }

        public final native String getId();

        public final native void setId(String id);

        public final native String getUrl();

        public final native void setUrl(String url);
    }

    /**
     * Holds the icon and text of one VIP right.
     */
    @Keep
    public static final class VipRight implements Serializable {
        public String icon = "";
        public String content = "";

        static {
            vmppro.init(4926);
            vmppro.init(4925);
            vmppro.init(4924);
            vmppro.init(4923);
        }

        public final native String getIcon();

        public final native void setIcon(String icon);

        public final native String getContent();

        public final native void setContent(String content);
    }
}
