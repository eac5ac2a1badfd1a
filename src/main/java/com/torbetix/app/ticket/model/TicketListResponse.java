/*
 * Holds a ticket list response: a data model with an advertising block, a page of ticket entries
 * and pagination. Each entry carries ids, names, amount, type codes, special-right texts, renewal
 * text, labels, booking notices, an image with cover and theme colours, and VIP rights;
 * TicketListData adds member level limits and member visibility flags over TicketListDataBa. Every
 * class here has a static initializer that calls vmppro.init with fixed numbers once, on first use
 * of that class, before any accessor runs.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Advertising;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class TicketListResponse extends BaseResponse {
    /**
     * Null until set or filled from parsed data; getData returns it as is.
     */
    public DataModel data;

    static {
        // Runs once at class initialization, the first time the class is used; the calls happen in
        // the listed order and their arguments are fixed integers.
        vmppro.init(4156);
        vmppro.init(4155);
    }

    public final DataModel getData() {
        return this.data;
    }

    public final void setData(DataModel dataModel) {
        this.data = dataModel;
    }

    @Keep
    public static final class DataModel {
        /**
         * advertising, list and pagination start null, and the getters return null until a setter
         * or parsing fills them, so callers check before use.
         */
        public Advertising advertising;
        public ArrayList<TicketListData> list;
        public Pagination pagination;

        static {
            // Same once-per-class initialization as the outer class, here with six calls; it runs
            // when DataModel is first used, independently of the outer class's own block.
            vmppro.init(6701);
            vmppro.init(6700);
            vmppro.init(6699);
            vmppro.init(6698);
            vmppro.init(6697);
            vmppro.init(6696);
        }

        public final Advertising getAdvertising() {
            return this.advertising;
        }

        public final ArrayList<TicketListData> getList() {
            return this.list;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setAdvertising(Advertising advertising) {
            this.advertising = advertising;
        }

        public final void setList(ArrayList<TicketListData> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    /**
     * Entry shape without member fields: the same ticket fields as TicketListData minus
     * member_level_limit, is_member_goods and is_non_member_visible. The two classes share no
     * supertype, so moving data between them means copying field by field.
     */
    @Keep
    public static final class TicketListDataBa {
        /**
         * booking_notice holds Notice items and booking_notice_array holds BookNotice items; both
         * start null, are kept separately, and nothing here derives one from the other.
         */
        public ArrayList<Notice> booking_notice;
        public ArrayList<BookNotice> booking_notice_array;
        /**
         * Null until set; holds the cover image, title and theme colours.
         */
        public TicketImg ticket_image;
        public ArrayList<VipRight> vip_special_right;
        /**
         * The text fields from ticket_id to renewal_description start as empty strings, so a
         * getter gives "" rather than null unless a setter stores null.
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
        /**
         * Labels start null, unlike the text fields, so callers check before iterating.
         */
        public ArrayList<String> ticket_label;

        static {
            // Runs once when TicketListDataBa is first used: thirty calls with fixed, descending
            // arguments, in order.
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

        public final String getTicket_id() {
            return this.ticket_id;
        }

        /**
         * Setters here store the given value without checks; passing null replaces the
         * empty-string default, so later getters return null.
         */
        public final void setTicket_id(String ticketId) {
            this.ticket_id = ticketId;
        }

        public final String getTicket_name() {
            return this.ticket_name;
        }

        public final void setTicket_name(String ticketName) {
            this.ticket_name = ticketName;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * Returns null when no image was set, so callers guard before reading the cover or
         * colours.
         */
        public final TicketImg getTicket_image() {
            return this.ticket_image;
        }

        public final void setTicket_image(TicketImg ticketImg) {
            this.ticket_image = ticketImg;
        }

        public final String getTicket_type() {
            return this.ticket_type;
        }

        public final void setTicket_type(String ticketType) {
            this.ticket_type = ticketType;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_type(String materialType) {
            this.material_type = materialType;
        }

        public final String getSpecial_right1() {
            return this.special_right1;
        }

        public final void setSpecial_right1(String specialRight) {
            this.special_right1 = specialRight;
        }

        public final String getSpecial_right2() {
            return this.special_right2;
        }

        public final void setSpecial_right2(String specialRight) {
            this.special_right2 = specialRight;
        }

        public final String getSpecial_right3() {
            return this.special_right3;
        }

        public final void setSpecial_right3(String specialRight) {
            this.special_right3 = specialRight;
        }

        public final ArrayList<VipRight> getVip_special_right() {
            return this.vip_special_right;
        }

        public final void setVip_special_right(ArrayList<VipRight> vipRights) {
            this.vip_special_right = vipRights;
        }

        public final String getRenewal_description() {
            return this.renewal_description;
        }

        public final void setRenewal_description(String renewalDescription) {
            this.renewal_description = renewalDescription;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller adding labels changes this
         * entry.
         */
        public final ArrayList<String> getTicket_label() {
            return this.ticket_label;
        }

        public final void setTicket_label(ArrayList<String> ticketLabel) {
            this.ticket_label = ticketLabel;
        }

        /**
         * Returns the list reference or null; no empty list is substituted.
         */
        public final ArrayList<BookNotice> getBooking_notice_array() {
            return this.booking_notice_array;
        }

        public final void setBooking_notice_array(ArrayList<BookNotice> bookingNotices) {
            this.booking_notice_array = bookingNotices;
        }

        public final ArrayList<Notice> getBooking_notice() {
            return this.booking_notice;
        }

        public final void setBooking_notice(ArrayList<Notice> bookingNotice) {
            this.booking_notice = bookingNotice;
        }
    }

    /**
     * Ticket entry type held in DataModel.list. Beyond the TicketListDataBa fields it carries
     * member level limits and two member visibility flags, both kept as strings.
     */
    @Keep
    public static final class TicketListData {
        public ArrayList<Notice> booking_notice;
        public ArrayList<BookNotice> booking_notice_array;
        /**
         * Starts null; each MemberLevelLimit gives an id, type and name.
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
         * Defaults to "2" rather than empty, so an entry whose value is never set reads as "2";
         * the value is a string code, not a boolean.
         */
        public String is_member_goods = "2";
        /**
         * Defaults to an empty string; no set of allowed values is enforced here.
         */
        public String is_non_member_visible = "";

        static {
            // Runs once on first use of TicketListData: thirty-six calls with fixed, descending
            // arguments, in order.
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

        /**
         * These accessors mirror TicketListDataBa's one for one, and the setters store null
         * without checks.
         */
        public final String getTicket_id() {
            return this.ticket_id;
        }

        public final void setTicket_id(String ticketId) {
            this.ticket_id = ticketId;
        }

        public final String getTicket_name() {
            return this.ticket_name;
        }

        public final void setTicket_name(String ticketName) {
            this.ticket_name = ticketName;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final TicketImg getTicket_image() {
            return this.ticket_image;
        }

        public final void setTicket_image(TicketImg ticketImg) {
            this.ticket_image = ticketImg;
        }

        public final String getTicket_type() {
            return this.ticket_type;
        }

        public final void setTicket_type(String ticketType) {
            this.ticket_type = ticketType;
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_type(String materialType) {
            this.material_type = materialType;
        }

        public final String getSpecial_right1() {
            return this.special_right1;
        }

        public final void setSpecial_right1(String specialRight) {
            this.special_right1 = specialRight;
        }

        public final String getSpecial_right2() {
            return this.special_right2;
        }

        public final void setSpecial_right2(String specialRight) {
            this.special_right2 = specialRight;
        }

        public final String getSpecial_right3() {
            return this.special_right3;
        }

        public final void setSpecial_right3(String specialRight) {
            this.special_right3 = specialRight;
        }

        public final ArrayList<VipRight> getVip_special_right() {
            return this.vip_special_right;
        }

        public final void setVip_special_right(ArrayList<VipRight> vipRights) {
            this.vip_special_right = vipRights;
        }

        public final String getRenewal_description() {
            return this.renewal_description;
        }

        public final void setRenewal_description(String renewalDescription) {
            this.renewal_description = renewalDescription;
        }

        public final ArrayList<String> getTicket_label() {
            return this.ticket_label;
        }

        public final void setTicket_label(ArrayList<String> ticketLabel) {
            this.ticket_label = ticketLabel;
        }

        public final ArrayList<BookNotice> getBooking_notice_array() {
            return this.booking_notice_array;
        }

        public final void setBooking_notice_array(ArrayList<BookNotice> bookingNotices) {
            this.booking_notice_array = bookingNotices;
        }

        public final ArrayList<Notice> getBooking_notice() {
            return this.booking_notice;
        }

        public final void setBooking_notice(ArrayList<Notice> bookingNotice) {
            this.booking_notice = bookingNotice;
        }

        /**
         * Returns the list itself, so changes a caller makes to it show up in this entry.
         */
        public final ArrayList<MemberLevelLimit> getMember_level_limit() {
            return this.member_level_limit;
        }

        public final void setMember_level_limit(ArrayList<MemberLevelLimit> memberLevelLimits) {
            this.member_level_limit = memberLevelLimits;
        }

        /**
         * Despite the is prefix this returns the raw string, such as the "2" default, not a
         * boolean.
         */
        public final String is_member_goods() {
            return this.is_member_goods;
        }

        public final void set_member_goods(String isMemberGoods) {
            this.is_member_goods = isMemberGoods;
        }

        /**
         * Returns the stored string, which is empty unless set.
         */
        public final String is_non_member_visible() {
            return this.is_non_member_visible;
        }

        public final void set_non_member_visible(String isNonMemberVisible) {
            this.is_non_member_visible = isNonMemberVisible;
        }
    }

    /**
     * One member level restriction on a ticket: id, type and name strings, each defaulting to
     * empty. It is Serializable, unlike the TicketListData entries that hold it.
     */
    @Keep
    public static final class MemberLevelLimit implements Serializable {
        public String id = "";
        public String type = "";
        public String name = "";

        static {
            // Six initialization calls run once, when this class is first used.
            vmppro.init(2312);
            vmppro.init(2311);
            vmppro.init(2310);
            vmppro.init(2309);
            vmppro.init(2308);
            vmppro.init(2307);
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Image block for a ticket: a cover image, a title and two forms of theme colour. theme_color
     * is a list of integers and theme_color_fe is a string; they are separate fields and nothing
     * keeps them consistent.
     */
    @Keep
    public static final class TicketImg implements Serializable {
        /**
         * cover_image and theme_color start null, while title and theme_color_fe start empty.
         */
        public CoverImg cover_image;
        public ArrayList<Integer> theme_color;
        public String title = "";
        public String theme_color_fe = "";

        static {
            // Eight initialization calls run once, on first use of TicketImg.
            vmppro.init(3528);
            vmppro.init(3527);
            vmppro.init(3526);
            vmppro.init(3525);
            vmppro.init(3524);
            vmppro.init(3523);
            vmppro.init(3522);
            vmppro.init(3521);
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getTheme_color_fe() {
            return this.theme_color_fe;
        }

        public final void setTheme_color_fe(String themeColorFe) {
            this.theme_color_fe = themeColorFe;
        }

        public final CoverImg getCover_image() {
            return this.cover_image;
        }

        /**
         * Stores the reference as given; passing null clears the cover.
         */
        public final void setCover_image(CoverImg coverImg) {
            this.cover_image = coverImg;
        }

        /**
         * Returns the stored list itself; its Integer elements can be null, so unboxing them needs
         * a check.
         */
        public final ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

        public final void setTheme_color(ArrayList<Integer> themeColor) {
            this.theme_color = themeColor;
        }
    }

    /**
     * Cover image reference: an id and a url, both empty strings by default, so a missing url
     * reads as "" rather than null.
     */
    @Keep
    public static final class CoverImg implements Serializable {
        public String id = "";
        public String url = "";

        static {
            // Four initialization calls run once, on first use of CoverImg.
            vmppro.init(506);
            vmppro.init(505);
            vmppro.init(504);
            vmppro.init(503);
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the url as stored; no format check happens here.
         */
        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One VIP right line: an icon reference and content text, both empty by default.
     */
    @Keep
    public static final class VipRight implements Serializable {
        public String icon = "";
        public String content = "";

        static {
            // Four initialization calls run once, on first use of VipRight.
            vmppro.init(4926);
            vmppro.init(4925);
            vmppro.init(4924);
            vmppro.init(4923);
        }

        public final String getIcon() {
            return this.icon;
        }

        public final void setIcon(String icon) {
            this.icon = icon;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }
}
