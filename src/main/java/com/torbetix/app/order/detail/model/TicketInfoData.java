/*
 * Carries one order's ticket details as public fields with getters and setters: identifiers,
 * amounts and dates as text, counts and flags mostly as boxed Integer, and lists of coupons, hotel
 * entries, package items and use protocols. It declares two nested types, ThemeInfo and
 * CouponInfo, and takes its other field types from elsewhere. Only hasTicket and isMember compute
 * anything, and both work by comparing stored flags with fixed values. The class and both nested
 * types implement Serializable, and its hotel_info list holds HotelInfo entries, which implement
 * it too.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.torbetix.app.couponmall.model.CouponThemeListResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class TicketInfoData implements Serializable {
    /**
     * String fields initialised with "" here start empty rather than null, but their setters
     * accept null, so callers can't count on non-null text after a set.
     */
    public String check_in_date = "";

    public String check_out_date = "";

    /**
     * Boxed with no initialiser, so it is null until assigned, and unboxing it unchecked throws
     * NullPointerException.
     */
    public Integer confirm_status;

    /**
     * Has a getter but no setter, so code fills it by assigning the public field.
     */
    public ArrayList<CouponInfo> coupon_info;

    /**
     * Final with an initialiser and no setter, so getCoupon_total_discounts returns "0.00" for
     * every instance and code here never changes it.
     */
    public final String coupon_total_discounts = "0.00";

    public String has_ticket = "";

    public ArrayList<HotelInfo> hotel_info;

    public String id;

    public String order_amount;

    public String order_id;

    public String order_ticket_type;

    public String order_type;

    public String original_order_id;

    /**
     * Element type is the PackageInfo nested in OrderDetailResponse; like coupon_info, it has a
     * getter but no setter.
     */
    public ArrayList<OrderDetailResponse.PackageInfo> package_info;

    public String package_name = "";

    public String pay_expire_time;

    public Long pay_expire_time_stamp;

    public String product_id = "";

    public String product_name = "";

    public Integer quantity;

    public TravelDate start_visit_time;

    public String sub_order_type;

    public ThemeInfo theme_info;

    public String ticket_name;

    public Tickets tickets;

    /**
     * Read through getTo_cdp only; with no setter, it is filled by assigning the public field.
     */
    public ToCDP to_cdp;

    public Integer total_days;

    /**
     * Primitive int, unlike the other is_ flags, so it reads 0 when never set and can't be null.
     */
    public int is_single_express;

    /**
     * is_gift and is_member are boxed and start null, and isMember reads both.
     */
    public Integer is_gift;

    public Integer is_member;

    public Integer is_birthday_coupon;

    public String use_protocol = "";

    public String use_protocol_title = "";

    public ArrayList<UseProtocol> use_protocol_array;

    public String user_id;

    public ValidityDate validity_date;

    /**
     * Kept alongside the ValidityDate object above as separate text; nothing here derives one from
     * the other.
     */
    public String validity_date_new;

    public String validity_name;

    /**
     * Nested holder with two image lists of CouponThemeListResponse.ThemeImg, cover_image and
     * image, plus ids, titles, a count and a default flag.
     */
    @Keep
    public static final class ThemeInfo implements Serializable {
        public ArrayList<CouponThemeListResponse.ThemeImg> cover_image;

        /**
         * Named with a trailing underscore because default is a Java keyword; its accessors are
         * getDefault and setDefault.
         */
        public Boolean default_;

        public String id;

        public ArrayList<CouponThemeListResponse.ThemeImg> image;

        public Integer num;

        public String theme_id;

        public String theme_title;

        public String title;

        public final ArrayList<CouponThemeListResponse.ThemeImg> getCover_image() {
            return this.cover_image;
        }

        public final Boolean getDefault() {
            return this.default_;
        }

        public final String getId() {
            return this.id;
        }

        public final ArrayList<CouponThemeListResponse.ThemeImg> getImage() {
            return this.image;
        }

        public final Integer getNum() {
            return this.num;
        }

        public final String getTheme_id() {
            return this.theme_id;
        }

        public final String getTheme_title() {
            return this.theme_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setCover_image(ArrayList<CouponThemeListResponse.ThemeImg> cover_image) {
            this.cover_image = cover_image;
        }

        public final void setDefault(Boolean default_) {
            this.default_ = default_;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImage(ArrayList<CouponThemeListResponse.ThemeImg> image) {
            this.image = image;
        }

        public final void setNum(Integer num) {
            this.num = num;
        }

        public final void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public final void setTheme_title(String theme_title) {
            this.theme_title = theme_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * All four fields are text, discount_amount included; nothing here sums them or links them to
     * coupon_total_discounts.
     */
    @Keep
    public static final class CouponInfo implements Serializable {
        public String coupon_id;

        public String coupon_title;

        public String coupon_type;

        public String discount_amount;

        public final String getCoupon_id() {
            return this.coupon_id;
        }

        public final String getCoupon_title() {
            return this.coupon_title;
        }

        public final String getCoupon_type() {
            return this.coupon_type;
        }

        public final String getDiscount_amount() {
            return this.discount_amount;
        }

        public final void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public final void setCoupon_title(String coupon_title) {
            this.coupon_title = coupon_title;
        }

        public final void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public final void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }
    }

    public final String getCheck_in_date() {
        return this.check_in_date;
    }

    public final String getCheck_out_date() {
        return this.check_out_date;
    }

    public final Integer getConfirm_status() {
        return this.confirm_status;
    }

    public final ArrayList<CouponInfo> getCoupon_info() {
        return this.coupon_info;
    }

    /**
     * Returns the fixed "0.00" from the final field.
     */
    public final String getCoupon_total_discounts() {
        return this.coupon_total_discounts;
    }

    public final String getHas_ticket() {
        return this.has_ticket;
    }

    public final ArrayList<HotelInfo> getHotel_info() {
        return this.hotel_info;
    }

    public final String getId() {
        return this.id;
    }

    public final String getOrder_amount() {
        return this.order_amount;
    }

    public final String getOrder_id() {
        return this.order_id;
    }

    public final String getOrder_ticket_type() {
        return this.order_ticket_type;
    }

    public final String getOrder_type() {
        return this.order_type;
    }

    public final String getOriginal_order_id() {
        return this.original_order_id;
    }

    public final ArrayList<OrderDetailResponse.PackageInfo> getPackage_info() {
        return this.package_info;
    }

    public final String getPackage_name() {
        return this.package_name;
    }

    public final String getPay_expire_time() {
        return this.pay_expire_time;
    }

    public final Long getPay_expire_time_stamp() {
        return this.pay_expire_time_stamp;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final TravelDate getStart_visit_time() {
        return this.start_visit_time;
    }

    public final String getSub_order_type() {
        return this.sub_order_type;
    }

    public final ThemeInfo getTheme_info() {
        return this.theme_info;
    }

    public final String getTicket_name() {
        return this.ticket_name;
    }

    public final Tickets getTickets() {
        return this.tickets;
    }

    public final ToCDP getTo_cdp() {
        return this.to_cdp;
    }

    public final Integer getTotal_days() {
        return this.total_days;
    }

    public final String getUse_protocol() {
        return this.use_protocol;
    }

    public final ArrayList<UseProtocol> getUse_protocol_array() {
        return this.use_protocol_array;
    }

    public final String getUse_protocol_title() {
        return this.use_protocol_title;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final ValidityDate getValidity_date() {
        return this.validity_date;
    }

    public final String getValidity_date_new() {
        return this.validity_date_new;
    }

    public final String getValidity_name() {
        return this.validity_name;
    }

    /**
     * Calling equals on the literal keeps a null has_ticket from throwing. Only the exact text "1"
     * gives true, so "", "0", " 1" and null all give false.
     */
    public final boolean hasTicket() {
        return "1".equals(this.has_ticket);
    }

    // A member order that is not a gift.
    public final boolean isMember() {
        // is_member is copied into a local once, while is_gift is read straight from the field.
        Integer member = this.is_member;
        // Each null check runs before its intValue call. Example: is_member 1 with is_gift 0 gives
        // true; is_member 1 with is_gift null or 1 gives false, and so does a null is_member.
        return member != null && member.intValue() == 1 && this.is_gift != null && this.is_gift.intValue() == 0;
    }

    /**
     * Getters for the is_ flags keep the field names, while their setters drop the "is" part:
     * set_birthday_coupon, set_gift, set_member and set_single_express.
     */
    public final Integer is_birthday_coupon() {
        return this.is_birthday_coupon;
    }

    public final Integer is_gift() {
        return this.is_gift;
    }

    public final Integer is_member() {
        return this.is_member;
    }

    public final int is_single_express() {
        return this.is_single_express;
    }

    public final void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public final void setCheck_out_date(String check_out_date) {
        this.check_out_date = check_out_date;
    }

    public final void setConfirm_status(Integer confirm_status) {
        this.confirm_status = confirm_status;
    }

    public final void setHas_ticket(String has_ticket) {
        this.has_ticket = has_ticket;
    }

    public final void setHotel_info(ArrayList<HotelInfo> hotel_info) {
        this.hotel_info = hotel_info;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final void setOrder_ticket_type(String order_ticket_type) {
        this.order_ticket_type = order_ticket_type;
    }

    public final void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public final void setOriginal_order_id(String original_order_id) {
        this.original_order_id = original_order_id;
    }

    public final void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public final void setPay_expire_time(String pay_expire_time) {
        this.pay_expire_time = pay_expire_time;
    }

    public final void setPay_expire_time_stamp(Long pay_expire_time_stamp) {
        this.pay_expire_time_stamp = pay_expire_time_stamp;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final void setStart_visit_time(TravelDate travelDate) {
        this.start_visit_time = travelDate;
    }

    public final void setSub_order_type(String sub_order_type) {
        this.sub_order_type = sub_order_type;
    }

    public final void setTheme_info(ThemeInfo themeInfo) {
        this.theme_info = themeInfo;
    }

    public final void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    public final void setTickets(Tickets tickets) {
        this.tickets = tickets;
    }

    public final void setTotal_days(Integer total_days) {
        this.total_days = total_days;
    }

    public final void setUse_protocol(String use_protocol) {
        this.use_protocol = use_protocol;
    }

    public final void setUse_protocol_array(ArrayList<UseProtocol> use_protocol_array) {
        this.use_protocol_array = use_protocol_array;
    }

    public final void setUse_protocol_title(String use_protocol_title) {
        this.use_protocol_title = use_protocol_title;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public final void setValidity_date(ValidityDate validityDate) {
        this.validity_date = validityDate;
    }

    public final void setValidity_date_new(String validity_date_new) {
        this.validity_date_new = validity_date_new;
    }

    public final void setValidity_name(String validity_name) {
        this.validity_name = validity_name;
    }

    public final void set_birthday_coupon(Integer is_birthday_coupon) {
        this.is_birthday_coupon = is_birthday_coupon;
    }

    public final void set_gift(Integer is_gift) {
        this.is_gift = is_gift;
    }

    public final void set_member(Integer is_member) {
        this.is_member = is_member;
    }

    /**
     * Takes a primitive int, matching the field, so null can't be passed here.
     */
    public final void set_single_express(int is_single_express) {
        this.is_single_express = is_single_express;
    }
}
