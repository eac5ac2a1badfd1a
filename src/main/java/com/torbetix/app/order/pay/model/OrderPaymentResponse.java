/*
 * Holds the response for an order payment as a BaseResponse subclass. Its data bundles fields for
 * tickets, hotels and packages: amounts, dates, hotel rooms, package entries, ticket status and
 * type, validity, quantity and membership or renewal flags. Ticket, HotelInfo and SeasonTicket are
 * nested entry types. HotelInfo is reached through OrderPaymentData.hotel_info, Ticket only
 * through SeasonTicket.type, and no field of OrderPaymentData holds a SeasonTicket. The derived
 * checks are isMember, which needs is_member equal to 1 and is_gift equal to 0, and
 * isRenewalOrder, which needs is_renewal_order equal to 1. Everything else is stored and returned
 * unchanged.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.Tickets;
import com.torbetix.app.order.detail.model.TravelDate;
import com.torbetix.app.order.detail.model.ValidityDate;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Explain: 订单支付
 */
@Keep
public final class OrderPaymentResponse extends BaseResponse {
    /**
     * Null until assigned; every getter below is reached through it, so check it first.
     */
    public OrderPaymentData data;

    /**
     * Unlike HotelInfo, this class does not implement Serializable, so it cannot be written with
     * Java serialization as it stands.
     */
    @Keep
    public static final class OrderPaymentData {
        public String order_amount;
        public String check_in_date;
        public String check_out_date;
        /**
         * List of nested HotelInfo rooms; null when not set, and the getter returns this same
         * list.
         */
        public ArrayList<HotelInfo> hotel_info;
        /**
         * Reuses the PackageInfo type nested in OrderDetailResponse rather than a type declared
         * here.
         */
        public ArrayList<OrderDetailResponse.PackageInfo> package_info;
        public Integer total_days;
        public String ticket_name;
        /**
         * Boxed and possibly null; compare it with a null check before unboxing.
         */
        public Integer confirm_status;
        /**
         * Gson reads the JSON key "reservation_show" into this camel-case field. The other fields
         * have no annotation, so Gson matches them by their own names under its default naming
         * policy.
         */
        @SerializedName("reservation_show")
        public String reservationShow;
        /**
         * A TravelDate object, unlike Ticket.visit_start_time, which is a plain string.
         */
        public TravelDate start_visit_time;
        public Tickets tickets;
        /**
         * Set on its own, separate from validity_date_new; no setter keeps the two in step.
         */
        public ValidityDate validity_date;
        public String order_ticket_type;
        public String validity_name;
        public String coupon_number;
        public String reservation_type;
        public String product_name;
        public String order_type;
        public Integer ticket_status;
        public String order_id;
        public String package_name;
        /**
         * String form kept beside the ValidityDate object above; each has its own setter.
         */
        public String validity_date_new;
        public Integer quantity;
        /**
         * Read by isMember together with is_gift; null here makes isMember return false.
         */
        public Integer is_member;
        public Integer is_gift;
        /**
         * Only stored and returned; isMember and isRenewalOrder do not read it.
         */
        public Integer is_birthday_coupon;
        /**
         * Starts as an empty string, so the getter returns "" rather than null unless another
         * value, or null, is assigned.
         */
        public String expiration_date_lan = "";
        /**
         * A primitive int, unlike the boxed flags above: it defaults to 0 and never needs a null
         * check.
         */
        public int is_renewal_order;//0 非续费 1续费

        /**
         * Combines two boxed flags into one boolean. For example, is_member 1 with is_gift 0 gives
         * true, is_member 1 with is_gift 1 gives false, and is_member 1 with is_gift null gives
         * false.
         */
        public final boolean isMember() {

            // Each null check comes before its unboxing comparison, so a missing flag yields false
            // instead of throwing.
            if (is_member != null && is_member == 1
                    && is_gift != null && is_gift == 0) {
                return true;
            }
            return false;
        }
        /**
         * Raw value accessor; it returns 0 when the flag was never set.
         */
        public final int is_renewal_order(){
            return is_renewal_order;
        }
        /**
         * Only the value 1 counts; 0, 2 or any other value returns false.
         */
        public final boolean isRenewalOrder(){
            if (is_renewal_order == 1){
                return true;
            }
            return false;
        }
        public final String getExpiration_date_lan(){
            return expiration_date_lan;
        }

        public final void setExpiration_date_lan(String expiration_date_lan) {
            this.expiration_date_lan = expiration_date_lan;
        }

        public final String getOrder_amount() {
            return this.order_amount;
        }

        public final String getCheck_in_date() {
            return this.check_in_date;
        }

        public final String getCheck_out_date() {
            return this.check_out_date;
        }

        /**
         * Returns the stored list itself, so edits by a caller change this object.
         */
        public final java.util.ArrayList<HotelInfo> getHotel_info() {
            return this.hotel_info;
        }

        public final java.util.ArrayList<OrderDetailResponse.PackageInfo> getPackage_info() {
            return this.package_info;
        }

        public final Integer getTotal_days() {
            return this.total_days;
        }

        public final String getTicket_name() {
            return this.ticket_name;
        }

        /**
         * Returns the value read from "reservation_show".
         */
        public final String getReservationShow() {
            return reservationShow;
        }

        public final TravelDate getStart_visit_time() {
            return this.start_visit_time;
        }

        public final Tickets getTickets() {
            return this.tickets;
        }

        public final Integer getConfirm_status() {
            return confirm_status;
        }

        public final ValidityDate getValidity_date() {
            return this.validity_date;
        }

        public final String getOrder_ticket_type() {
            return this.order_ticket_type;
        }

        public final String getOrder_type() {
            return this.order_type;
        }

        public final Integer getTicket_status() {
            return this.ticket_status;
        }

        public final String getOrder_id() {
            return order_id;
        }

        public final String getPackage_name() {
            return package_name;
        }

        public final String getProduct_name() {
            return this.product_name;
        }

        public final Integer getQuantity() {
            return this.quantity;
        }

        public final String getReservation_type() {
            return this.reservation_type;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        public final String getCoupon_number() {
            return this.coupon_number;
        }

        public final String getValidity_date_new() {
            return this.validity_date_new;
        }

        public final void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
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

        public final void setHotel_info(java.util.ArrayList<HotelInfo> hotel_info) {
            this.hotel_info = hotel_info;
        }

        public final void setValidity_date(ValidityDate validity_date) {
            this.validity_date = validity_date;
        }

        public final void setTotal_days(Integer total_days) {
            this.total_days = total_days;
        }

        public final void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        public final void setStart_visit_time(TravelDate start_visit_time) {
            this.start_visit_time = start_visit_time;
        }

        public final void setTickets(Tickets tickets) {
            this.tickets = tickets;
        }

        public final void setOrder_ticket_type(String order_ticket_type) {
            this.order_ticket_type = order_ticket_type;
        }

        public final void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public final void setTicket_status(Integer ticket_status) {
            this.ticket_status = ticket_status;
        }

        public final void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public final void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public final void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public final void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public final void setReservation_type(String reservation_type) {
            this.reservation_type = reservation_type;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        public final void setValidity_date_new(String validity_date_new) {
            this.validity_date_new = validity_date_new;
        }

        /**
         * Accessor for the boxed flag; it may return null, unlike isMember, which folds null into
         * false.
         */
        public final Integer is_member() {
            return is_member;
        }
        /**
         * Setter names drop the "is" prefix; set_member writes is_member and set_gift writes
         * is_gift.
         */
        public final void set_member(Integer is_member) {
            this.is_member = is_member;
        }
        public final Integer is_gift() {
            return is_gift;
        }
        public final void set_gift(Integer is_gift) {
            this.is_gift = is_gift;
        }

        public final Integer is_birthday_coupon() {
            return is_birthday_coupon;
        }

        public final void set_birthday_coupon(Integer is_birthday_coupon) {
            this.is_birthday_coupon = is_birthday_coupon;
        }

        /**
         * Writes the flag read by isRenewalOrder; pass 1 to make it return true.
         */
        public final void set_renewal_order(int is_renewal_order) {
            this.is_renewal_order = is_renewal_order;
        }
    }

    /**
     * One ticket line: a name, a boxed quantity that can be null, and a start time held as a
     * string. It is used as the element type of SeasonTicket.type.
     */
    @Keep
    public static final class Ticket {
        public  String name  ;
        public  Integer  quantity  ;
        public String visit_start_time;

        public final String getName() {
            return this.name;
        }

        public final Integer getQuantity() {
            return this.quantity;
        }

        public final String getVisit_start_time() {
            return this.visit_start_time;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public final void setVisit_start_time(String visit_start_time) {
            this.visit_start_time = visit_start_time;
        }
    }

    /**
     * Implements Serializable on its own, so room entries can be written with Java serialization
     * apart from OrderPaymentData.
     */
    @Keep
    public static final class HotelInfo implements Serializable {
        public String code  ;
        public  String  hotel_code  ;
        public String name;
        public String peoples;
        /**
         * Price and peoples are kept as strings; parse them before doing any arithmetic.
         */
        public String price;
        public String room_id;
        public String room_code;
        public String room_reservation_id;
        /**
         * Adult and child counts are boxed and may be null; check them before summing.
         */
        public  Integer  adult_number  ;
        public  Integer  child_number  ;
        public String check_in_date;
        public String check_out_date;

        public final Integer getAdult_number() {
            return this.adult_number;
        }

        public final Integer getChild_number() {
            return this.child_number;
        }

        public final String getCheck_in_date() {
            return this.check_in_date;
        }

        public final String getCheck_out_date() {
            return this.check_out_date;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getHotel_code() {
            return this.hotel_code;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPeoples() {
            return this.peoples;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getRoom_id() {
            return this.room_id;
        }

        public final String getRoom_code() {
            return this.room_code;
        }

        public final String getRoom_reservation_id() {
            return this.room_reservation_id;
        }

        public final void setAdult_number(Integer adult_number) {
            this.adult_number = adult_number;
        }

        public final void setChild_number(Integer child_number) {
            this.child_number = child_number;
        }

        public final void setCheck_in_date(String check_in_date) {
            this.check_in_date = check_in_date;
        }

        public final void setCheck_out_date(String check_out_date) {
            this.check_out_date = check_out_date;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setHotel_code(String hotel_code) {
            this.hotel_code = hotel_code;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPeoples(String peoples) {
            this.peoples = peoples;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public final void setRoom_code(String room_code) {
            this.room_code = room_code;
        }

        public final void setRoom_reservation_id(String room_reservation_id) {
            this.room_reservation_id = room_reservation_id;
        }
    }

    /**
     * Pairs a TravelDate period with a list of Ticket lines; the fully qualified TravelDate names
     * the same class imported at the top.
     */
    @Keep
    public static final class SeasonTicket {
        public com.torbetix.app.order.detail.model.TravelDate period;
        public java.util.ArrayList<Ticket> type;

        public final com.torbetix.app.order.detail.model.TravelDate getPeriod() {
            return this.period;
        }

        public final java.util.ArrayList<Ticket> getType() {
            return this.type;
        }

        public final void setPeriod(com.torbetix.app.order.detail.model.TravelDate period) {
            this.period = period;
        }

        public final void setType(java.util.ArrayList<Ticket> type) {
            this.type = type;
        }
    }

    /**
     * Returns the payload, or null when none was set.
     */
    public final OrderPaymentData getData() {
        return this.data;
    }

    public final void setData(OrderPaymentData data) {
        this.data = data;
    }
}
