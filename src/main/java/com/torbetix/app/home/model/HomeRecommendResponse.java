/*
 * Holds the home recommendation payload as plain mutable objects. The outer response extends
 * BaseResponse and carries a list of HomeRecommendData items. Each item can point to a
 * HomeRecommendImage, which can point to a HomeRecommendCoverImage, and to a nested list of
 * HomeRecommendListData entries. Every accessor reads or writes exactly one public field with no
 * checks, so the objects share state only through the references they hold to each other and to
 * their lists. Every String field starts as an empty string, but several lists, objects and flags
 * start as null, so readers must check those before use.
 */
package com.torbetix.app.home.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

@Keep
public final class HomeRecommendResponse extends BaseResponse {

    /**
     * Starts as an empty list, so a response built without data yields zero items rather than
     * null. setData can still store null, so after a set the list may be null.
     */
    public List<HomeRecommendData> data = new ArrayList();

    // Registers the native accessor implementations with the protection runtime.
    static {
        // These calls run once, in the order written, when the class is first initialized. That
        // happens before any of its static members are used or any instance is constructed.
        vmppro.init(3239);
        vmppro.init(3238);
    }

    /**
     * The field is public, so reads and writes can bypass the accessors; they add no logic beyond
     * the field.
     */
    public final List<HomeRecommendData> getData() {
        // Returns the live list, not a copy, so adding or removing items through the result
        // changes this response.
        return this.data;
    }

    /**
     * Stores the reference as given. Passing null replaces the empty default, and later getData
     * calls then return null.
     */
    public final void setData(List<HomeRecommendData> data) {
        this.data = data;
    }

    /**
     * Smallest node of the object tree, reached through HomeRecommendImage.cover_image. Its three
     * text fields read as empty strings until a setter stores another value, including null.
     */
    @Keep
    public static final class HomeRecommendCoverImage {
        public String id = "";

        public String name = "";
        public String url = "";

        static {
            // A nested class is initialized separately from its outer class, so these calls run
            // only when HomeRecommendCoverImage itself is first used, not when
            // HomeRecommendResponse loads.
            vmppro.init(6089);
            vmppro.init(6088);
            vmppro.init(6087);
            vmppro.init(6086);
            vmppro.init(6085);
            vmppro.init(6084);
        }

        public final String getId() {
            return this.id;
        }

        /**
         * Stores the value as given, with no trimming or null check, so null overrides the
         * empty-string default.
         */
        public final void setId(String id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * One recommended item. Text fields default to an empty string and most Integer flags default
     * to 0. The lists label, show_time, ticket_label, booking_notice and booking_notice_array
     * start empty. cover_image_theme_color, recommend_image_theme_color, theme_color,
     * vip_special_right, image, list, is_birthday_coupon and is_applicable start as null.
     */
    @Keep
    public static final class HomeRecommendData {

        /**
         * Null until set. Unlike label or show_time, it has no empty-list default, so calling size
         * or iterating over it needs a null check first.
         */
        public ArrayList<Integer> cover_image_theme_color;
        public String material_type = "";
        public String cdp_type_name = "";
        public String cdp_order_type_name = "";
        /**
         * Has no default, unlike the other Integer flags here, so unboxing it into an int before
         * it is set throws NullPointerException. HomeRecommendListData gives its field of the same
         * name a default of 0.
         */
        public Integer is_birthday_coupon;
        /**
         * Also starts as null, so the same unboxing rule applies as for is_birthday_coupon.
         */
        public Integer is_applicable;
        public String ticket_type = "";
        public String material_id = "";
        public String cover_image = "";
        public String recommend_image = "";
        public ArrayList<Integer> recommend_image_theme_color;
        public String title = "";
        public String star = "";
        /**
         * The list is shared with whoever calls getLabel or setLabel, and setLabel replaces the
         * reference rather than copying the elements.
         */
        public ArrayList<String> label = new ArrayList();
        public String price = "";
        public ArrayList<Integer> theme_color;
        /**
         * Boxed Boolean defaulting to false. setFavourited accepts null, after which using the
         * value in an if condition throws NullPointerException.
         */
        public Boolean favourited = false;
        public String distance = "";
        /**
         * waiting_time and the Integer flags below default to 0, so unboxing them succeeds until a
         * setter stores null.
         */
        public Integer waiting_time = 0;
        public Integer is_closed = 0;
        public String subtitle = "";
        public String custom_label = "";
        public Integer is_support_express = 0;
        public Integer is_can_book = 0;
        /**
         * Null until set. It is the entry point to the image and cover image objects, so a chain
         * such as getImage().getCover_image().getUrl() needs a null check at both hops, because
         * cover_image also starts null.
         */
        public HomeRecommendImage image;
        public String cuisine = "";
        public ArrayList<String> show_time = new ArrayList();
        public String next_time = "";
        public String next_time_str = "";
        public String map_label = "";
        public String amount = "";
        public String ticket_id = "";
        public String ticket_name = "";
        public ArrayList<String> ticket_label = new ArrayList();
        /**
         * booking_notice holds Notice items and booking_notice_array holds BookNotice items. They
         * are independent fields with separate accessors, and nothing here keeps them in step.
         */
        public ArrayList<Notice> booking_notice = new ArrayList();
        /**
         * Null until set. The element type is the VipRight class nested inside TicketListResponse.
         */
        public ArrayList<TicketListResponse.VipRight> vip_special_right;
        public ArrayList<BookNotice> booking_notice_array = new ArrayList();
        /**
         * Three fixed text slots rather than a list, each with its own accessor pair. An unused
         * slot reads as an empty string.
         */
        public String special_right1 = "";
        public String special_right2 = "";
        public String special_right3 = "";
        public String gems_status = "";
        public String gems_copywriting = "";
        public String start_date = "";
        public String end_date = "";
        public String type_name = "";
        /**
         * Nested entries of the smaller HomeRecommendListData shape. It stays null until setList
         * is called, unlike the outer response's data list, which starts empty.
         */
        public List<HomeRecommendListData> list;
        public String sub_title = "";
        public Integer stock_status = 0;
        public Integer is_free = 0;
        public String type = "";
        public String base_price = "";
        public String area = "";

        static {
            // These calls run when HomeRecommendData is first initialized, which can happen
            // independently of the outer class. They finish before the first instance is
            // constructed.
            vmppro.init(270);
            vmppro.init(269);
            vmppro.init(268);
            vmppro.init(267);
            vmppro.init(266);
            vmppro.init(265);
            vmppro.init(264);
            vmppro.init(263);
            vmppro.init(262);
            vmppro.init(261);
            vmppro.init(260);
            vmppro.init(259);
            vmppro.init(258);
            vmppro.init(257);
            vmppro.init(256);
            vmppro.init(255);
            vmppro.init(254);
            vmppro.init(253);
            vmppro.init(252);
            vmppro.init(251);
            vmppro.init(250);
            vmppro.init(249);
            vmppro.init(248);
            vmppro.init(247);
            vmppro.init(246);
            vmppro.init(245);
            vmppro.init(244);
            vmppro.init(243);
            vmppro.init(242);
            vmppro.init(241);
            vmppro.init(240);
            vmppro.init(239);
            vmppro.init(238);
            vmppro.init(237);
            vmppro.init(236);
            vmppro.init(235);
            vmppro.init(234);
            vmppro.init(233);
            vmppro.init(232);
            vmppro.init(231);
            vmppro.init(230);
            vmppro.init(229);
            vmppro.init(228);
            vmppro.init(227);
            vmppro.init(226);
            vmppro.init(225);
            vmppro.init(224);
            vmppro.init(223);
            vmppro.init(222);
            vmppro.init(221);
            vmppro.init(220);
            vmppro.init(219);
            vmppro.init(218);
            vmppro.init(217);
            vmppro.init(216);
            vmppro.init(215);
            vmppro.init(214);
            vmppro.init(213);
            vmppro.init(212);
            vmppro.init(211);
            vmppro.init(210);
            vmppro.init(209);
            vmppro.init(208);
            vmppro.init(207);
            vmppro.init(206);
            vmppro.init(205);
            vmppro.init(204);
            vmppro.init(203);
            vmppro.init(202);
            vmppro.init(201);
            vmppro.init(200);
            vmppro.init(199);
            vmppro.init(198);
            vmppro.init(197);
            vmppro.init(196);
            vmppro.init(195);
            vmppro.init(194);
            vmppro.init(193);
            vmppro.init(192);
            vmppro.init(191);
            vmppro.init(190);
            vmppro.init(189);
            vmppro.init(188);
            vmppro.init(187);
            vmppro.init(186);
            vmppro.init(185);
            vmppro.init(184);
            vmppro.init(183);
            vmppro.init(182);
            vmppro.init(181);
            vmppro.init(180);
            vmppro.init(179);
            vmppro.init(178);
            vmppro.init(177);
            vmppro.init(176);
            vmppro.init(175);
            vmppro.init(174);
            vmppro.init(173);
            vmppro.init(172);
            vmppro.init(171);
            vmppro.init(170);
            vmppro.init(169);
            vmppro.init(168);
        }

        /**
         * Getters are declared in an order unrelated to the field order. Some setters, such as
         * setMaterial_type, appear near the end of the class instead of next to their getter.
         */
        public final String getMaterial_type() {
            return this.material_type;
        }

        public final String getCdp_type_name() {
            return this.cdp_type_name;
        }

        public final String getCdp_order_type_name() {
            return this.cdp_order_type_name;
        }

        public final void setCdp_order_type_name(String cdp_order_type_name) {
            this.cdp_order_type_name = cdp_order_type_name;
        }

        /**
         * The getter shares the field's name and returns the boxed value, which can be null here.
         * The matching setter drops the is prefix and is named set_birthday_coupon.
         */
        public final Integer is_birthday_coupon() {
            return this.is_birthday_coupon;
        }

        public final void set_birthday_coupon(Integer is_birthday_coupon) {
            this.is_birthday_coupon = is_birthday_coupon;
        }

        public final String getArea() {
            return this.area;
        }

        public final void setArea(String area) {
            this.area = area;
        }

        /**
         * Returns null until set_applicable is called, because the field has no default.
         */
        public final Integer is_applicable() {
            return this.is_applicable;
        }

        public final void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public final String getTicket_type() {
            return this.ticket_type;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final String getCover_image() {
            return this.cover_image;
        }

        public final String getRecommend_image() {
            return this.recommend_image;
        }

        /**
         * Returns null until set, because this list has no default.
         */
        public final ArrayList<Integer> getRecommend_image_theme_color() {
            return this.recommend_image_theme_color;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getStar() {
            return this.star;
        }

        /**
         * Returns the live list, so callers that add labels change this item directly.
         */
        public final ArrayList<String> getLabel() {
            return this.label;
        }

        public final String getPrice() {
            return this.price;
        }

        public final ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

        public final ArrayList<Integer> getCover_image_theme_color() {
            return this.cover_image_theme_color;
        }

        /**
         * May return null after setFavourited(null), even though the default is false.
         */
        public final Boolean getFavourited() {
            return this.favourited;
        }

        public final void setFavourited(Boolean favourited) {
            this.favourited = favourited;
        }

        public final String getDistance() {
            return this.distance;
        }

        public final void setDistance(String distance) {
            this.distance = distance;
        }

        public final Integer getWaiting_time() {
            return this.waiting_time;
        }

        public final void setWaiting_time(Integer waiting_time) {
            this.waiting_time = waiting_time;
        }

        /**
         * Returns the boxed flag, which is 0 by default. Comparing two Integer results with ==
         * compares references, and that fails for values outside the small cached range, so use
         * equals or intValue to compare values.
         */
        public final Integer is_closed() {
            return this.is_closed;
        }

        public final void set_closed(Integer is_closed) {
            this.is_closed = is_closed;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public final String getCustom_label() {
            return this.custom_label;
        }

        public final void setCustom_label(String custom_label) {
            this.custom_label = custom_label;
        }

        public final Integer is_support_express() {
            return this.is_support_express;
        }

        public final void set_support_express(Integer is_support_express) {
            this.is_support_express = is_support_express;
        }

        public final Integer is_can_book() {
            return this.is_can_book;
        }

        public final void set_can_book(Integer is_can_book) {
            this.is_can_book = is_can_book;
        }

        /**
         * Null until setImage is called.
         */
        public final HomeRecommendImage getImage() {
            return this.image;
        }

        public final void setImage(HomeRecommendImage homeRecommendImage) {
            this.image = homeRecommendImage;
        }

        public final String getCuisine() {
            return this.cuisine;
        }

        public final void setCuisine(String cuisine) {
            this.cuisine = cuisine;
        }

        /**
         * Returns the live list, not a copy.
         */
        public final ArrayList<String> getShow_time() {
            return this.show_time;
        }

        public final void setShow_time(ArrayList<String> show_time) {
            this.show_time = show_time;
        }

        public final String getNext_time() {
            return this.next_time;
        }

        public final void setNext_time(String next_time) {
            this.next_time = next_time;
        }

        public final String getNext_time_str() {
            return this.next_time_str;
        }

        public final void setNext_time_str(String next_time_str) {
            this.next_time_str = next_time_str;
        }

        public final String getMap_label() {
            return this.map_label;
        }

        public final void setMap_label(String map_label) {
            this.map_label = map_label;
        }

        public final String getAmount() {
            return this.amount;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        public final String getTicket_id() {
            return this.ticket_id;
        }

        public final void setTicket_id(String ticket_id) {
            this.ticket_id = ticket_id;
        }

        public final String getTicket_name() {
            return this.ticket_name;
        }

        public final void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        public final ArrayList<String> getTicket_label() {
            return this.ticket_label;
        }

        public final void setTicket_label(ArrayList<String> ticket_label) {
            this.ticket_label = ticket_label;
        }

        public final ArrayList<Notice> getBooking_notice() {
            return this.booking_notice;
        }

        public final void setBooking_notice(ArrayList<Notice> booking_notice) {
            this.booking_notice = booking_notice;
        }

        /**
         * Null until set, because this list has no empty default.
         */
        public final ArrayList<TicketListResponse.VipRight> getVip_special_right() {
            return this.vip_special_right;
        }

        public final void setVip_special_right(ArrayList<TicketListResponse.VipRight> vip_special_right) {
            this.vip_special_right = vip_special_right;
        }

        /**
         * Returns the live list, which starts empty rather than null.
         */
        public final ArrayList<BookNotice> getBooking_notice_array() {
            return this.booking_notice_array;
        }

        public final void setBooking_notice_array(ArrayList<BookNotice> booking_notice_array) {
            this.booking_notice_array = booking_notice_array;
        }

        public final String getSpecial_right1() {
            return this.special_right1;
        }

        public final void setSpecial_right1(String special_right1) {
            this.special_right1 = special_right1;
        }

        public final String getSpecial_right2() {
            return this.special_right2;
        }

        public final void setSpecial_right2(String special_right2) {
            this.special_right2 = special_right2;
        }

        public final String getSpecial_right3() {
            return this.special_right3;
        }

        public final void setSpecial_right3(String special_right3) {
            this.special_right3 = special_right3;
        }

        public final String getGems_status() {
            return this.gems_status;
        }

        public final void setGems_status(String gems_status) {
            this.gems_status = gems_status;
        }

        public final String getGems_copywriting() {
            return this.gems_copywriting;
        }

        public final void setGems_copywriting(String gems_copywriting) {
            this.gems_copywriting = gems_copywriting;
        }

        public final String getStart_date() {
            return this.start_date;
        }

        public final void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public final String getEnd_date() {
            return this.end_date;
        }

        public final void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public final String getType_name() {
            return this.type_name;
        }

        /**
         * Null until set, so callers must check before iterating.
         */
        public final List<HomeRecommendListData> getList() {
            return this.list;
        }

        public final void setList(List<HomeRecommendListData> list) {
            this.list = list;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final Integer getStock_status() {
            return this.stock_status;
        }

        public final void setStock_status(Integer stock_status) {
            this.stock_status = stock_status;
        }

        /**
         * Boxed flag with a default of 0. The same unboxing rule applies as for the other flags.
         */
        public final Integer is_free() {
            return this.is_free;
        }

        public final void set_free(Integer is_free) {
            this.is_free = is_free;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getBase_price() {
            return this.base_price;
        }

        public final void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        /**
         * Setters from here to the end of the class pair with getters declared earlier, such as
         * getType_name, getLabel and getPrice.
         */
        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show up
         * through getLabel.
         */
        public final void setLabel(ArrayList<String> label) {
            this.label = label;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setTheme_color(ArrayList<Integer> theme_color) {
            this.theme_color = theme_color;
        }

        public final void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public final void setCdp_type_name(String cdp_type_name) {
            this.cdp_type_name = cdp_type_name;
        }

        public final void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        /**
         * Sets the plain-text cover_image field of this item. It is unrelated to
         * HomeRecommendImage.cover_image, which holds a HomeRecommendCoverImage object.
         */
        public final void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public final void setRecommend_image(String recommend_image) {
            this.recommend_image = recommend_image;
        }

        public final void setRecommend_image_theme_color(ArrayList<Integer> recommend_image_theme_color) {
            this.recommend_image_theme_color = recommend_image_theme_color;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setStar(String star) {
            this.star = star;
        }
    }

    /**
     * Image attached to an item through HomeRecommendData.image. It carries its own id and url
     * plus a nested cover image object. It keeps color both as the text fields theme_color_fe and
     * color_fe and as the Integer list theme_color.
     */
    @Keep
    public static final class HomeRecommendImage {
        /**
         * Null until setCover_image is called, so the second hop from an item to its cover image
         * needs its own check.
         */
        public HomeRecommendCoverImage cover_image;
        public String id = "";
        public String url = "";
        public String theme_color_fe = "";
        public String color_fe = "";
        /**
         * Starts as null and is a separate list from HomeRecommendData.theme_color. Setting one
         * does not affect the other.
         */
        public ArrayList<Integer> theme_color;

        static {
            // Run on first initialization of HomeRecommendImage, separately from the other
            // classes' blocks.
            vmppro.init(2095);
            vmppro.init(2094);
            vmppro.init(2093);
            vmppro.init(2092);
            vmppro.init(2091);
            vmppro.init(2090);
            vmppro.init(2089);
            vmppro.init(2088);
            vmppro.init(2087);
            vmppro.init(2086);
            vmppro.init(2085);
            vmppro.init(2084);
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final String getTheme_color_fe() {
            return this.theme_color_fe;
        }

        public final void setTheme_color_fe(String theme_color_fe) {
            this.theme_color_fe = theme_color_fe;
        }

        public final String getColor_fe() {
            return this.color_fe;
        }

        public final void setColor_fe(String color_fe) {
            this.color_fe = color_fe;
        }

        public final ArrayList<Integer> getTheme_color() {
            return this.theme_color;
        }

        public final void setTheme_color(ArrayList<Integer> theme_color) {
            this.theme_color = theme_color;
        }

        public final HomeRecommendCoverImage getCover_image() {
            return this.cover_image;
        }

        /**
         * Links the cover image object by reference, so several images can share one
         * HomeRecommendCoverImage, and a change made through one shows through all of them.
         */
        public final void setCover_image(HomeRecommendCoverImage homeRecommendCoverImage) {
            this.cover_image = homeRecommendCoverImage;
        }
    }

    /**
     * Smaller item shape used for the entries of HomeRecommendData.list. It repeats seven of the
     * parent's fields by name, but the two classes share no code, so a field added to one is not
     * reflected in the other.
     */
    @Keep
    public static final class HomeRecommendListData {
        public String material_type = "";
        public String cdp_type_name = "";
        /**
         * Defaults to 0 here, whereas the same-named field in HomeRecommendData starts as null.
         * Code handling both shapes therefore sees different values for an unset flag.
         */
        public Integer is_birthday_coupon = 0;
        public String material_id = "";
        public String ticket_type = "";
        public String title = "";
        public String price = "";

        static {
            // Run on first initialization of HomeRecommendListData, separately from the other
            // classes' blocks.
            vmppro.init(5550);
            vmppro.init(5549);
            vmppro.init(5548);
            vmppro.init(5547);
            vmppro.init(5546);
            vmppro.init(5545);
            vmppro.init(5544);
            vmppro.init(5543);
            vmppro.init(5542);
            vmppro.init(5541);
            vmppro.init(5540);
            vmppro.init(5539);
            vmppro.init(5538);
            vmppro.init(5537);
        }

        public final String getMaterial_type() {
            return this.material_type;
        }

        public final void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }

        public final String getCdp_type_name() {
            return this.cdp_type_name;
        }

        public final void setCdp_type_name(String cdp_type_name) {
            this.cdp_type_name = cdp_type_name;
        }

        /**
         * Returns 0 until set, so unboxing succeeds unless a caller stored null through
         * set_birthday_coupon.
         */
        public final Integer is_birthday_coupon() {
            return this.is_birthday_coupon;
        }

        public final void set_birthday_coupon(Integer is_birthday_coupon) {
            this.is_birthday_coupon = is_birthday_coupon;
        }

        public final String getMaterial_id() {
            return this.material_id;
        }

        public final void setMaterial_id(String material_id) {
            this.material_id = material_id;
        }

        public final String getTicket_type() {
            return this.ticket_type;
        }

        public final void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * The price is kept as text, so any arithmetic needs a parse first. The empty-string
         * default does not parse as a number, so Double.parseDouble throws NumberFormatException
         * on it.
         */
        public final String getPrice() {
            return this.price;
        }

        /**
         * Stores the text as given, with no format check.
         */
        public final void setPrice(String price) {
            this.price = price;
        }
    }
}
