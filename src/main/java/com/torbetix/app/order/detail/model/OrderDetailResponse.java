/*
 * Holds the parsed body of an order detail reply. OrderDetailResponse extends BaseResponse and
 * carries one OrderDetailData. OrderDetailData holds flat order fields plus lists and objects of
 * the nested static classes: guests, coupon codes, room products, package details, linked refund
 * and upgrade orders, hotel, photo pass, ticket guest groups and two small label holders. Every
 * field is public and most also have accessors, so code may read either way and sees the same
 * values. Nothing here fills the objects, so any reference field can be null until set. The only
 * logic is parsing package_type, turning 0/1 flags into booleans, and ProductInfo's adaptation to
 * BookingProduct.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Advertising;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.ticket.model.BookNotice;

import app.hotel.adapter.BookingProduct;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * @Description:订单详情 对象
 */
@Keep
public final  class OrderDetailResponse extends BaseResponse {


    static {
        // Runs once, when OrderDetailResponse is first initialized and before any of its members
        // can be used. Each vmppro.init call gets a fixed integer, and the calls run in the order
        // written. Deleting, adding or reordering them changes what vmppro receives at load time.
        // @Keep on this class and on every nested class keeps them and their members from being
        // removed or renamed by code shrinking, so names seen through reflection stay as written.
        vmppro.init(4663);
        vmppro.init(4662);
    }


    /**
     * The only payload of the reply. It stays null until assigned through the field or setData, so
     * callers must check it before reading any order field.
     */
    public OrderDetailData data;

    /**
     * Accessors of data.
     */
    public final OrderDetailData getData() {
        // Returns the stored reference itself, not a copy, so changes made through it are seen by
        // every holder of this response.
        return this.data;
    }

    public final void setData(OrderDetailData data) {
        // Replaces the payload wholesale; the previous OrderDetailData is simply dropped, with no
        // merging of fields.
        this.data = data;
    }


    /**
     * One order's details in a single flat shape that serves several product kinds: tickets, hotel
     * stays (check-in, check-out, rooms, hotel_info), photo pass, membership, gift and invoice
     * data. Which fields are present depends on the order. Absent references stay null, and
     * primitives stay 0 or false. The exceptions are expiration_date_lan and h5_invoice_url, which
     * start as "", and invoice_status, which starts at 0. Field declarations are spread among the
     * accessors, which Java allows because member order does not matter.
     */
    @Keep
    public  static final class OrderDetailData {

        static {
            // Load-time sequence for OrderDetailData. Nested static classes initialize
            // independently, so this block runs on the first use of OrderDetailData itself, not
            // when the outer response class loads.
            vmppro.init(5082);
            vmppro.init(5081);
            vmppro.init(5080);
            vmppro.init(5079);
            vmppro.init(5078);
            vmppro.init(5077);
            vmppro.init(5076);
            vmppro.init(5075);
            vmppro.init(5074);
            vmppro.init(5073);
            vmppro.init(5072);
            vmppro.init(5071);
            vmppro.init(5070);
            vmppro.init(5069);
            vmppro.init(5068);
            vmppro.init(5067);
            vmppro.init(5066);
            vmppro.init(5065);
            vmppro.init(5064);
            vmppro.init(5063);
            vmppro.init(5062);
            vmppro.init(5061);
            vmppro.init(5060);
            vmppro.init(5059);
            vmppro.init(5058);
            vmppro.init(5057);
            vmppro.init(5056);
            vmppro.init(5055);
            vmppro.init(5054);
            vmppro.init(5053);
            vmppro.init(5052);
            vmppro.init(5051);
            vmppro.init(5050);
            vmppro.init(5049);
            vmppro.init(5048);
            vmppro.init(5047);
            vmppro.init(5046);
            vmppro.init(5045);
            vmppro.init(5044);
            vmppro.init(5043);
            vmppro.init(5042);
            vmppro.init(5041);
            vmppro.init(5040);
            vmppro.init(5039);
            vmppro.init(5038);
            vmppro.init(5037);
            vmppro.init(5036);
            vmppro.init(5035);
            vmppro.init(5034);
            vmppro.init(5033);
            vmppro.init(5032);
            vmppro.init(5031);
            vmppro.init(5030);
            vmppro.init(5029);
            vmppro.init(5028);
            vmppro.init(5027);
            vmppro.init(5026);
            vmppro.init(5025);
            vmppro.init(5024);
            vmppro.init(5023);
            vmppro.init(5022);
            vmppro.init(5021);
            vmppro.init(5020);
            vmppro.init(5019);
            vmppro.init(5018);
            vmppro.init(5017);
            vmppro.init(5016);
            vmppro.init(5015);
            vmppro.init(5014);
            vmppro.init(5013);
            vmppro.init(5012);
            vmppro.init(5011);
            vmppro.init(5010);
            vmppro.init(5009);
            vmppro.init(5008);
            vmppro.init(5007);
            vmppro.init(5006);
            vmppro.init(5005);
            vmppro.init(5004);
            vmppro.init(5003);
            vmppro.init(5002);
            vmppro.init(5001);
            vmppro.init(5000);
            vmppro.init(4999);
            vmppro.init(4998);
            vmppro.init(4997);
            vmppro.init(4996);
            vmppro.init(4995);
            vmppro.init(4994);
            vmppro.init(4993);
            vmppro.init(4992);
            vmppro.init(4991);
            vmppro.init(4990);
            vmppro.init(4989);
            vmppro.init(4988);
            vmppro.init(4987);
            vmppro.init(4986);
            vmppro.init(4985);
            vmppro.init(4984);
            vmppro.init(4983);
            vmppro.init(4982);
            vmppro.init(4981);
            vmppro.init(4980);
            vmppro.init(4979);
            vmppro.init(4978);
            vmppro.init(4977);
            vmppro.init(4976);
            vmppro.init(4975);
            vmppro.init(4974);
            vmppro.init(4973);
            vmppro.init(4972);
            vmppro.init(4971);
            vmppro.init(4970);
            vmppro.init(4969);
            vmppro.init(4968);
            vmppro.init(4967);
            vmppro.init(4966);
            vmppro.init(4965);
            vmppro.init(4964);
            vmppro.init(4963);
            vmppro.init(4962);
            vmppro.init(4961);
            vmppro.init(4960);
            vmppro.init(4959);
            vmppro.init(4958);
            vmppro.init(4957);
            vmppro.init(4956);
            vmppro.init(4955);
            vmppro.init(4954);
            vmppro.init(4953);
            vmppro.init(4952);
            vmppro.init(4951);
            vmppro.init(4950);
            vmppro.init(4949);
            vmppro.init(4948);
            vmppro.init(4947);
            vmppro.init(4946);
            vmppro.init(4945);
            vmppro.init(4944);
            vmppro.init(4943);
            vmppro.init(4942);
            vmppro.init(4941);
            vmppro.init(4940);
            vmppro.init(4939);
            vmppro.init(4938);
        }

        /**
         * Advertising content from the shared network model; read and replaced through
         * getAdvertising and setAdvertising.
         */
        public Advertising advertising;

        /**
         * Kept as plain text. Nothing in this class parses or checks it.
         */
        public String frlink;

        /**
         * Display name of the ordered product as received; no formatting is applied here.
         */
        public String product_name;

        /**
         * Boxed so that "absent" (null) stays distinct from 0. Unboxing a null value, for example
         * in an int comparison, throws NullPointerException.
         */
        public Integer order_count;

        /**
         * A string identifier with a getter and setter. It is separate from skuId, id, order_id
         * and original_order_id.
         */
        public String product_id;

        /**
         * One of three independent order identifiers here, alongside order_id and
         * original_order_id. None is derived from another, and each has its own accessors.
         */
        public String id;

        /**
         * Kept as a String here, whereas GuestInfo, CouponNumbers and PackageDetail keep status as
         * an Integer. Comparisons must match the type of each field.
         */
        public String status;

        /**
         * Raw text form. getPackageType gives the numeric view, and getPackage_type returns this
         * string unchanged.
         */
        public String package_type;

        public String skuId;

        /**
         * Primitive, so an absent value reads as 0. It has only a getter, so it changes only
         * through the public field.
         */
        public int reservation_show;

        /**
         * Integer here, while PackageDetail declares its own verification_type as a String. Values
         * from the two must not be compared directly.
         */
        public Integer verification_type;

        /**
         * The only money field held as a Double. order_amount and real_payment_amount are Strings,
         * so arithmetic across them needs parsing first.
         */
        public Double discount_amount;

        /**
         * A count kept as text. It is not checked or converted, so it can be empty or non-numeric.
         */
        public String quantity;

        /**
         * Guests on the order. TicketGuestList.guest_list uses the same GuestInfo type for its
         * grouped view.
         */
        public ArrayList<GuestInfo> guest_info;

        /**
         * Individual code entries. There is only a getter, so the list is replaced only through
         * the public field.
         */
        public ArrayList<CouponNumbers> coupon_numbers;

        /**
         * The six Notice lists (instructions, refund_rules, cancellation_rules, special_right,
         * use_protocol, cancel_rule) are independent fields. cancellation_rules and cancel_rule
         * are not linked, and filling one leaves the other null.
         */
        public ArrayList<Notice> instructions;

        public ArrayList<Notice> refund_rules;

        public ArrayList<Notice> cancellation_rules;

        public ArrayList<Notice> special_right;

        public ArrayList<Notice> use_protocol;

        public ArrayList<Notice> cancel_rule;

        /**
         * These three _array fields hold BookNotice entries and sit beside the Notice lists of
         * similar names. The two families are separate fields of different element types and are
         * not synced.
         */
        public ArrayList<BookNotice> instructions_array;

        public ArrayList<BookNotice> cancellation_rules_array;

        public ArrayList<BookNotice> cancel_rule_array;

        /**
         * Linked orders. Both this list and upgrade_order use RefundOrder, which carries only an
         * order_id and an order_type string.
         */
        public ArrayList<RefundOrder> refund_order;

        public ArrayList<RefundOrder> upgrade_order;

        /**
         * Refund and use rules for the photo pass part of an order, read through
         * getPhoto_pass_info.
         */
        public PhotoInfo photo_pass_info;

        /**
         * Primitive, so it is 0 when absent. It is read through is_reservation() and has no
         * setter.
         */
        public int is_reservation;

        /**
         * Raw flag. isRenewalOrder treats only the value 1 as true.
         */
        public int is_renewal_order;

        public final Integer getOrder_type() {
            // Reads order_type, which is declared further down as an Integer. sub_order_type, by
            // contrast, is a String.
            return this.order_type;
        }

        public final void setOrder_type(Integer order_type) {
            this.order_type = order_type;
        }

        public final String getFrlink() {
            return this.frlink;
        }

        public final void setFrlink(String frlink) {
            this.frlink = frlink;
        }

        public final String getProduct_name() {
            return this.product_name;
        }

        public final void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public final Integer getOrder_count() {
            return this.order_count;
        }

        public final void setOrder_count(Integer order_count) {
            this.order_count = order_count;
        }

        public final String getOrder_time_slot() {
            // Getter only; order_time_slot has no setter and is assigned only through the field.
            return this.order_time_slot;
        }

        public final int getPackageType() {
            // The null check comes first because the Kotlin toIntOrNull extension expects a
            // non-null receiver. toIntOrNull returns null for text that is not a valid int,
            // including out-of-range values. For example, "3" gives 3, while "abc", " 3" (leading
            // space) and "2147483648" each give null.
            Integer type = this.package_type == null ? null : kotlin.text.StringsKt.toIntOrNull(this.package_type);
            // Falls back to 0 for both a missing and an unparsable package_type, so a result of 0
            // cannot tell "0" apart from bad input. A null package_type also gives 0.
            return type == null ? 0 : type.intValue();
        }

        public final String getOrder_type_name() {
            return this.order_type_name;
        }

        public final void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        /**
         * Named after the is_reservation field rather than in getter style.
         */
        public final int is_reservation() {
            // Primitive return, so callers never see null; an absent value comes back as 0.
            return this.is_reservation;
        }

        public final int getReservation_show() {
            return this.reservation_show;
        }

        /**
         * 是否续签单
         *
         * @return
         */
        public final int is_renewal_order() {
            // Returns the raw number. isRenewalOrder is the boolean view of the same field.
            return this.is_renewal_order;
        }

        public final void set_renewal_order(int is_renewal_order) {
            // Named without the "is" prefix of the field. Setting 1 makes isRenewalOrder return
            // true, and any other value makes it return false.
            this.is_renewal_order = is_renewal_order;
        }


        /**
         * Boxed day count with a getter and setter; null when absent.
         */
        public Integer total_days;

        public final String getHave_express_ticket() {
            // A String, not a boolean, so checks must compare text; the field itself has no null
            // default.
            return this.have_express_ticket;
        }

        public final void setHave_express_ticket(String have_express_ticket) {
            this.have_express_ticket = have_express_ticket;
        }


        public final Integer getTotal_days() {
            return this.total_days;
        }

        public final void setTotal_days(Integer total_days) {
            this.total_days = total_days;
        }

        public final String getSub_order_type() {
            // A String, unlike order_type, which is an Integer. The two are stored independently.
            return this.sub_order_type;
        }

        public final void setSub_order_type(String sub_order_type) {
            this.sub_order_type = sub_order_type;
        }


        public final String getProduct_id() {
            return this.product_id;
        }

        public final void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public final String getSkuId() {
            // There is no matching setter, and the name is camelCase, unlike the surrounding
            // snake_case fields.
            return this.skuId;
        }


        /**
         * Together with refundable and cancellable, these are boxed flags, so null means absent.
         * Unboxing them without a null check throws.
         */
        public Integer changeable; //是否可以改签

        public Integer refundable; //是否可以退订

        public Integer cancellable; //是否可以取消

        /**
         * 会员相关
         */
        public Integer is_member;

        /**
         * Raw boxed flag. isBirthdayCoupon interprets it and yields true only for the value 1.
         */
        public Integer is_birthday_coupon;

        /**
         * Primitive boolean, so it is false when absent. It has an is_-style getter and a
         * set_-style setter.
         */
        public boolean is_authentication;

        /**
         * 礼品卡相关
         */
        public Integer is_gift;

        /**
         * 是否显示 立即付款、取消订单
         */
        public Integer is_confirmed_button_status;

        public final Integer is_confirmed_button_status() {
            // Returns the boxed value, which may be null. There is no setter, so it changes only
            // through the field.
            return this.is_confirmed_button_status;
        }


        public String sub_order_type;

        /**
         * 是否显示票码
         */
        public String have_express_ticket;
        /**
         * Both kept as Strings and separate from the Integer changeable flag. None of the three is
         * derived from the others.
         */
        public String ticket_changeable;
        public String express_ticket_changeable;

        /**
         * 是否收到ticket_info 信息
         */
        public String has_ticket;


        /**
         * Nested UgpInfoBean with its own travel dates, kept apart from travel_date of type
         * TravelDate declared below.
         */
        public UgpInfoBean ugp_info;

        public final UgpInfoBean getUgp_info() {
            // Getter only; ugp_info has no setter and is assigned only through the field.
            return this.ugp_info;
        }

        /**
         * ToCDP has fields with these same two names. The copies are not linked, so setting one
         * leaves the other unchanged.
         */
        public String order_type_name;
        public String status_name;

        public final String getOrder_id() {
            // Reads order_id, which is declared lower in this class. Its setter also appears
            // further down.
            return this.order_id;
        }


        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }


        public final String getOriginal_order_id() {
            // Returns original_order_id, which is stored separately from id and order_id.
            return this.original_order_id;
        }


        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getStatus_name() {
            // Display text that sits beside status. Nothing here maps one to the other.
            return this.status_name;
        }

        public final void setStatus_name(String status_name) {
            this.status_name = status_name;
        }


        public final String getExpress_ticket_changeable() {
            return this.express_ticket_changeable;
        }

        public final void setExpress_ticket_changeable(String express_ticket_changeable) {
            this.express_ticket_changeable = express_ticket_changeable;
        }

        public final String getTicket_changeable() {
            return this.ticket_changeable;
        }

        public final void setTicket_changeable(String ticket_changeable) {
            this.ticket_changeable = ticket_changeable;
        }

        public final String getHas_ticket() {
            // A String flag with only a getter; it is not parsed into a boolean here.
            return this.has_ticket;
        }


        public final String getCheck_in_date() {
            // The order-level date. ProductInfo has its own check_in_date per product, and the two
            // are not linked.
            return this.check_in_date;
        }

        public final void setCheck_in_date(String check_in_date) {
            this.check_in_date = check_in_date;
        }

        public final String getCheck_out_date() {
            return this.check_out_date;
        }

        public final void setCheck_out_date(String check_out_date) {
            this.check_out_date = check_out_date;
        }

        /**
         * Starts as "", so an order without this value reads as empty rather than null. Assigning
         * null through the setter or field does override this.
         */
        public String expiration_date_lan = "";

        /**
         * startTime and endTime are boxed Longs with getters only. Both are null when absent, and
         * no unit or conversion is applied here.
         */
        public Long startTime;

        public Long endTime;

        /**
         * Contact of the order: name, mobile and email as Strings.
         */
        public Contact contact;

        public final Contact getContact() {
            return this.contact;
        }

        public final void setContact(Contact contact) {
            this.contact = contact;
        }


        public final String getPackage_type() {
            // Raw string form of package_type. getPackageType returns the parsed int, with 0 for
            // missing or bad text.
            return this.package_type;
        }


        public final Integer is_gift() {
            // Returns an Integer, unlike PackageDetail.is_gift_coupon(), which returns a String.
            // There is no setter.
            return this.is_gift;
        }

        public final Integer is_member() {
            // Returns the raw value, which may be null. isMember gives the boolean view.
            return this.is_member;
        }

        public final void set_member(Integer is_member) {
            this.is_member = is_member;
        }


        public final boolean isMember() {
            // The null check short-circuits before unboxing, so a missing value gives false
            // instead of an exception. For example, null gives false, 1 gives true, and 0 or 2
            // give false.
            return this.is_member != null && this.is_member.intValue() == 1;
        }


        public final boolean is_authentication() {
            // Returns the primitive field directly, so the result is false when the value was
            // never set.
            return this.is_authentication;
        }

        public final void set_authentication(boolean is_authentication) {
            this.is_authentication = is_authentication;
        }


        public final Integer is_birthday_coupon() {
            // Raw boxed flag; use isBirthdayCoupon for a null-tolerant boolean.
            return this.is_birthday_coupon;
        }

        public final void set_birthday_coupon(Integer is_birthday_coupon) {
            this.is_birthday_coupon = is_birthday_coupon;
        }


        public final boolean isBirthdayCoupon() {
            // Same rule as isMember: null or any value other than 1 gives false, and only 1 gives
            // true.
            return this.is_birthday_coupon != null && this.is_birthday_coupon.intValue() == 1;
        }


        public final boolean isRenewalOrder() {
            // The field is a primitive int, so no null check is needed. An absent value is 0 and
            // gives false.
            return this.is_renewal_order == 1;
        }


        /**
         * 优惠券
         */
        public CouponInfo coupon_info;
        /**
         * 是否过期
         */
        public Boolean pay_expire_time;
        /**
         * 过期时间戳
         */
        public Long pay_expire_time_stamp;

        /**
         * Boxed companion to pay_expire_time_stamp. It has a getter but no setter, and the two are
         * not checked against each other here.
         */
        public Long now_expire_time_stamp;

        /**
         * Identifier of a related earlier order. It is independent of id and order_id and may be
         * null.
         */
        public String original_order_id;

        public final void setOriginal_order_id(String original_order_id) {
            this.original_order_id = original_order_id;
        }

        public String order_id;

        public final void setOrder_id(String order_id) {
            // Setter for order_id; getOrder_id sits higher up in this class.
            this.order_id = order_id;
        }

        /**
         * Boxed type code read by getOrder_type. Unboxing a null value throws.
         */
        public Integer order_type;


        public final Double getDiscount_amount() {
            // May return null when no discount was sent; callers doing arithmetic must guard for
            // it.
            return this.discount_amount;
        }

        public final void setDiscount_amount(Double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public final Boolean getPay_expire_time() {
            // Boxed Boolean with three states: null, true and false. Using it directly in an if
            // statement unboxes it, and a null value then throws.
            return this.pay_expire_time;
        }

        public final void setPay_expire_time(Boolean pay_expire_time) {
            this.pay_expire_time = pay_expire_time;
        }


        public final CouponInfo getCoupon_info() {
            // Getter only; coupon_info has no setter and is assigned only through the field.
            return this.coupon_info;
        }


        /**
         * Kept as text with a getter and setter. Nothing here checks its values.
         */
        public String reservation_type;
        /**
         * 退款原因
         */
        public String refund_fail_reason;
        /**
         * A String, stored alongside refund_fail_reason; both are read and written as plain text.
         */
        public String refund_fail_phone;


        public final String getOrder_amount() {
            // Amounts are Strings here. Summing or comparing them requires parsing, and a null or
            // non-numeric value has to be handled by the caller.
            return this.order_amount;
        }

        public final void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        /**
         * 实际支付金额
         */
        public String real_payment_amount;

        public final String getReal_payment_amount() {
            // Returns the text as stored; no currency or number formatting is applied.
            return this.real_payment_amount;
        }

        public final void setReal_payment_amount(String real_payment_amount) {
            this.real_payment_amount = real_payment_amount;
        }

        public final String getReservation_type() {
            return this.reservation_type;
        }

        public final void setReservation_type(String reservation_type) {
            this.reservation_type = reservation_type;
        }

        public final String getRefund_fail_reason() {
            return this.refund_fail_reason;
        }

        public final void setRefund_fail_reason(String refund_fail_reason) {
            this.refund_fail_reason = refund_fail_reason;
        }


        public final String getRefund_fail_phone() {
            return this.refund_fail_phone;
        }

        public final void setRefund_fail_phone(String refund_fail_phone) {
            this.refund_fail_phone = refund_fail_phone;
        }


        public final Long getNow_expire_time_stamp() {
            // Getter only; now_expire_time_stamp has no setter.
            return this.now_expire_time_stamp;
        }


        public final Long getStartTime() {
            // Returns a boxed Long, which may be null.
            return this.startTime;
        }

        public final Long getEndTime() {
            return this.endTime;
        }


        public final Long getPay_expire_time_stamp() {
            // Boxed, so it is null when absent. Unboxing into a long without a check throws.
            return this.pay_expire_time_stamp;
        }

        public final void setPay_expire_time_stamp(Long pay_expire_time_stamp) {
            this.pay_expire_time_stamp = pay_expire_time_stamp;
        }


        public final ArrayList<CouponNumbers> getCoupon_numbers() {
            // Returns the stored list itself, so adding or removing items changes this order's
            // data.
            return this.coupon_numbers;
        }


        /**
         * 创建时间
         */
        public String create_time;

        public final String getCreate_time() {
            // Creation time as received text; it is not parsed into a date here.
            return this.create_time;
        }

        public final void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public final String getQuantity() {
            // Returns the text count unchanged, so "2" comes back as a String, not a number.
            return this.quantity;
        }

        public final void setQuantity(String quantity) {
            this.quantity = quantity;
        }


        public final ArrayList<GuestInfo> getGuest_info() {
            // Returns the live list; changes through it are visible to every reader of this
            // object.
            return this.guest_info;
        }

        public final void setGuest_info(ArrayList<GuestInfo> guest_info) {
            // Replaces the list reference; the previous list is not copied or merged.
            this.guest_info = guest_info;
        }

        public final ArrayList<Notice> getInstructions() {
            // Returns the Notice list as stored, which is null when absent.
            return this.instructions;
        }

        public final void setInstructions(ArrayList<Notice> instructions) {
            this.instructions = instructions;
        }

        public final ArrayList<Notice> getRefund_rules() {
            // Independent of PhotoInfo.refund_rules, which has the same name and type but lives on
            // the nested photo pass object.
            return this.refund_rules;
        }

        public final void setRefund_rules(ArrayList<Notice> refund_rules) {
            this.refund_rules = refund_rules;
        }

        public final ArrayList<Notice> getCancellation_rules() {
            // Separate from getCancel_rule and getCancellation_rules_array; each returns its own
            // field.
            return this.cancellation_rules;
        }

        public final void setCancellation_rules(ArrayList<Notice> cancellation_rules) {
            this.cancellation_rules = cancellation_rules;
        }

        public final ArrayList<Notice> getSpecial_right() {
            // Returns the stored list, which may be null.
            return this.special_right;
        }

        public final void setSpecial_right(ArrayList<Notice> special_right) {
            this.special_right = special_right;
        }

        public final ArrayList<Notice> getUse_protocol() {
            // Returns the stored list, which may be null.
            return this.use_protocol;
        }

        public final void setUse_protocol(ArrayList<Notice> use_protocol) {
            this.use_protocol = use_protocol;
        }

        public final ArrayList<Notice> getCancel_rule() {
            // Separate from getCancellation_rules, even though both hold Notice entries about
            // cancellation.
            return this.cancel_rule;
        }

        public final void setCancel_rule(ArrayList<Notice> cancel_rule) {
            this.cancel_rule = cancel_rule;
        }

        public final ArrayList<BookNotice> getInstructions_array() {
            // Returns the BookNotice list, not the Notice list that getInstructions returns.
            return this.instructions_array;
        }

        public final void setInstructions_array(ArrayList<BookNotice> instructions) {
            // The parameter is named instructions but is stored in instructions_array. The Notice
            // list called instructions is left untouched.
            this.instructions_array = instructions;
        }

        public final ArrayList<BookNotice> getCancellation_rules_array() {
            return this.cancellation_rules_array;
        }

        public final void setCancellation_rules_array(ArrayList<BookNotice> cancellation_rules_array) {
            // Writes only cancellation_rules_array; the Notice list of similar name is not
            // changed.
            this.cancellation_rules_array = cancellation_rules_array;
        }

        public final ArrayList<BookNotice> getCancel_rule_array() {
            return this.cancel_rule_array;
        }

        public final void setCancel_rule_array(ArrayList<BookNotice> cancel_rule_array) {
            // Writes only cancel_rule_array; the Notice list called cancel_rule is not changed.
            this.cancel_rule_array = cancel_rule_array;
        }

        /**
         * Room or product lines. ProductInfo implements BookingProduct, so these items can be
         * passed wherever that interface is expected.
         */
        public ArrayList<ProductInfo> product_info;

        /**
         * PackageInfo entries, each holding four Strings; read through getPackage_info.
         */
        public ArrayList<PackageInfo> package_info;

        public ArrayList<PhotoSkuInfo> photo_pass_product_lists;//光子通下的

        public final ArrayList<PhotoSkuInfo> getPhoto_pass_product_lists() {
            // Getter only; photo_pass_product_lists has no setter.
            return this.photo_pass_product_lists;
        }


        /**
         * Total amount as text; see getOrder_amount for the parsing this requires.
         */
        public String order_amount;

        /**
         * 入住日期
         */
        public String check_in_date;

        /**
         * 退房日期
         */
        public String check_out_date;

        //发票状态
        public Integer invoice_status = 0;
        /**
         * Together with invoice_status, which starts at 0, this starts as "", so an order without
         * invoice data reads as non-null defaults.
         */
        public String h5_invoice_url = "";//H5链接
        /**
         * Plain text; it is not parsed into a date here.
         */
        public String open_time;//开票时间

        public final Integer getInvoice_status() {
            // Returns 0 by default rather than null, unless null was assigned explicitly.
            return this.invoice_status;
        }

        public final void setInvoice_status(Integer invoice_status) {
            this.invoice_status = invoice_status;
        }

        public final String getH5_invoice_url() {
            // Returns "" by default rather than null.
            return this.h5_invoice_url;
        }

        public final void setH5_invoice_url(String h5_invoice_url) {
            this.h5_invoice_url = h5_invoice_url;
        }

        public final String getOpen_time() {
            return this.open_time;
        }

        public final void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        /**
         * 有效期
         */
        public String validity_name;

        /**
         * Room names as plain strings. They are not linked to the product_info entries or their
         * room_id values.
         */
        public ArrayList<String> room_name;//房间名称

        public final ArrayList<String> getRoom_name() {
            return this.room_name;
        }

        /**
         * Hotel details with address, mobile, map image, coordinates and early_pass, all kept as
         * Strings.
         */
        public HotelInfo hotel_info;


        public final HotelInfo getHotel_info() {
            return this.hotel_info;
        }

        public final void setHotel_info(HotelInfo hotel_info) {
            this.hotel_info = hotel_info;
        }


        public final String getValidity_name() {
            // Returns the text as stored; no dates are computed here.
            return this.validity_name;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }


        public final ArrayList<ProductInfo> getProduct_info() {
            // Returns the live list of ProductInfo entries.
            return this.product_info;
        }

        public final void setProduct_info(ArrayList<ProductInfo> product_info) {
            this.product_info = product_info;
        }


        public final ArrayList<PackageDetail> getPackage_detail() {
            // Reads package_detail, which is declared just below; there is no setter.
            return this.package_detail;
        }

        /**
         * PackageDetail entries, each with its own status, type and verification_type.
         */
        public ArrayList<PackageDetail> package_detail;


        public final Integer getChangeable() {
            // Returns the boxed flag, which may be null.
            return this.changeable;
        }

        public final void setChangeable(Integer changeable) {
            this.changeable = changeable;
        }


        public final Integer getRefundable() {
            // Returns the boxed flag, which may be null.
            return this.refundable;
        }

        public final void setRefundable(Integer refundable) {
            this.refundable = refundable;
        }


        public final Integer getCancellable() {
            // Returns the boxed flag, which may be null.
            return this.cancellable;
        }

        public final void setCancellable(Integer cancellable) {
            this.cancellable = cancellable;
        }


        public final String getExpiration_date_lan() {
            // Returns "" by default and never computes a value.
            return this.expiration_date_lan;
        }

        public final void setExpiration_date_lan(String expiration_date_lan) {
            this.expiration_date_lan = expiration_date_lan;
        }


        public final ArrayList<RefundOrder> getRefund_order() {
            // Returns the linked refund orders as stored.
            return this.refund_order;
        }

        public final void setRefund_order(ArrayList<RefundOrder> refund_order) {
            this.refund_order = refund_order;
        }

        public final ArrayList<RefundOrder> getUpgrade_order() {
            // Uses the same RefundOrder type as refund_order, although the entries are upgrades.
            return this.upgrade_order;
        }

        public final void setUpgrade_order(ArrayList<RefundOrder> upgrade_order) {
            this.upgrade_order = upgrade_order;
        }

        public final Advertising getAdvertising() {
            // Returns the stored Advertising, or null when none was set.
            return this.advertising;
        }

        public final void setAdvertising(Advertising advertising) {
            this.advertising = advertising;
        }


        /**
         * 入住人信息
         */
        public ArrayList<TicketGuestList> ticket_guest_list;

        public final ArrayList<TicketGuestList> getTicket_guest_list() {
            // Getter only. Each group holds its own GuestInfo list, separate from guest_info.
            return this.ticket_guest_list;
        }


        public final ArrayList<PackageInfo> getPackage_info() {
            // Getter only; package_info has no setter.
            return this.package_info;
        }


        public final PhotoInfo getPhoto_pass_info() {
            // Getter only; photo_pass_info has no setter.
            return this.photo_pass_info;
        }


        /**
         * Uses the shared TravelDate type, which is not the nested TravelDateBean held inside
         * ugp_info.
         */
        public TravelDate travel_date;

        public final TravelDate getTravel_date() {
            return this.travel_date;
        }

        public final void setTravel_date(TravelDate travel_date) {
            this.travel_date = travel_date;
        }


        /**
         * Holds the ticket data object. multiple_count_content is separate text stored beside it,
         * with a getter only.
         */
        public TicketInfoData ticket_info;
        public String multiple_count_content;

        public final TicketInfoData getTicket_info() {
            return this.ticket_info;
        }

        public final void setTicket_info(TicketInfoData ticket_info) {
            this.ticket_info = ticket_info;
        }

        public final String getMultiple_count_content() {
            // Returns the text as stored, without formatting.
            return this.multiple_count_content;
        }


        /**
         * Read through getOrder_time_slot; there is no setter.
         */
        public String order_time_slot;

        public final ToCDP getTo_cdp() {
            // Returns to_cdp, which is declared at the end of this class.
            return this.to_cdp;
        }

        public final Integer getVerification_type() {
            // Returns the Integer form; PackageDetail.getVerification_type returns a String.
            return this.verification_type;
        }


        /**
         * A list of strings here, whereas GuestInfo.ticket_type is a single String per guest.
         */
        public ArrayList<String> ticket_type;


        public final ArrayList<String> getTicket_type() {
            return this.ticket_type;
        }

        public final void setTicket_type(ArrayList<String> ticket_type) {
            this.ticket_type = ticket_type;
        }


        /**
         * ToCDP holds its own order_type_name and status_name, separate from the same-named fields
         * above.
         */
        public ToCDP to_cdp;


    }


    /**
     * One guest or ticket holder. Used both in OrderDetailData.guest_info and inside each
     * TicketGuestList group. Its status is an Integer, not the String used by the order.
     */
    @Keep
    public  static final class GuestInfo {
        static {
            // Load-time sequence for GuestInfo; it runs on the first use of this class.
            vmppro.init(1704);
            vmppro.init(1703);
            vmppro.init(1702);
            vmppro.init(1701);
            vmppro.init(1700);
            vmppro.init(1699);
            vmppro.init(1698);
            vmppro.init(1697);
            vmppro.init(1696);
            vmppro.init(1695);
            vmppro.init(1694);
            vmppro.init(1693);
            vmppro.init(1692);
            vmppro.init(1691);
            vmppro.init(1690);
            vmppro.init(1689);
            vmppro.init(1688);
            vmppro.init(1687);
            vmppro.init(1686);
            vmppro.init(1685);
        }

        /**
         * The guest's name as received text.
         */
        public String name;

        /**
         * Kept as received text, with no masking or validation here.
         */
        public String id_card;

        /**
         * Per-guest ticket code, separate from CouponNumbers.code_number.
         */
        public String ticket_code;

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getId_card() {
            return this.id_card;
        }

        public final void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public final String getTicket_code() {
            return this.ticket_code;
        }

        public final void setTicket_code(String ticket_code) {
            this.ticket_code = ticket_code;
        }

        /**
         * Boxed ordering value. Nothing in this class sorts by it, so list order is whatever the
         * list holds.
         */
        public Integer sort;

        public final Integer getSort() {
            return this.sort;
        }

        public final void setSort(Integer sort) {
            this.sort = sort;
        }


        /**
         * Integer status for this guest, independent of the order's String status.
         */
        public Integer status;

        public final Integer getStatus() {
            return this.status;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }


        public final String getTicket_type() {
            // Reads ticket_type, which is declared further down in this class.
            return this.ticket_type;
        }

        public final void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }


        public final String getTicket_name() {
            return this.ticket_name;
        }

        public final void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }


        public final String getAge() {
            return this.age;
        }

        public final void setAge(String age) {
            this.age = age;
        }


        public final String getDay_type() {
            return this.day_type;
        }

        public final void setDay_type(String day_type) {
            this.day_type = day_type;
        }


        public final String getVisit_start_time() {
            return this.visit_start_time;
        }

        public final void setVisit_start_time(String visit_start_time) {
            this.visit_start_time = visit_start_time;
        }


        /**
         * 儿童票 or 成人票
         */
        public String ticket_type;
        /**
         * 门票名称
         */
        public String ticket_name;
        /**
         * 小童或成人
         */
        public String age;
        /**
         * 游玩日期:工作日或周末
         */
        public String day_type;

        /**
         * Visit start as text; it is not parsed into a time here.
         */
        public String visit_start_time;




    }




    /**
     * Hotel contact and location data. Every field is a String, including longitude and latitude,
     * which must be parsed before any numeric use.
     */
    @Keep
    public  static final class HotelInfo {

        static {
            // Load-time sequence for HotelInfo; it runs on the first use of this class.
            vmppro.init(3212);
            vmppro.init(3211);
            vmppro.init(3210);
            vmppro.init(3209);
            vmppro.init(3208);
            vmppro.init(3207);
            vmppro.init(3206);
            vmppro.init(3205);
            vmppro.init(3204);
            vmppro.init(3203);
            vmppro.init(3202);
            vmppro.init(3201);
        }

        public final String getAddress() {
            return this.address;
        }

        public final void setAddress(String address) {
            this.address = address;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public final String getMap_image() {
            return this.map_image;
        }

        public final void setMap_image(String map_image) {
            this.map_image = map_image;
        }

        /**
         * Kept as a String with a getter and setter; it is not interpreted here.
         */
        public String early_pass;


        public final String getEarly_pass() {
            return this.early_pass;
        }

        public final void setEarly_pass(String early_pass) {
            this.early_pass = early_pass;
        }


        public final String getLongitude() {
            // Returns text. For example, "121.5" has to be parsed to a double before use in map
            // code, and a null or bad value must be handled there.
            return this.longitude;
        }

        public final void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public final String getLatitude() {
            return this.latitude;
        }

        public final void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String address;

        public String mobile;

        /**
         * A String here. TicketGuestList also has a String map_image, and MapImage is a separate
         * id/url class.
         */
        public String map_image;

        public String longitude;
        public String latitude;

    }



    /**
     * One code entry. code_status (String) and status (Integer) are two separate fields, and
     * neither is computed from the other.
     */
    @Keep
    public  static final class CouponNumbers {

        static {
            // Load-time sequence for CouponNumbers; it runs on the first use of this class.
            vmppro.init(2515);
            vmppro.init(2514);
            vmppro.init(2513);
            vmppro.init(2512);
            vmppro.init(2511);
            vmppro.init(2510);
            vmppro.init(2509);
            vmppro.init(2508);
        }

        public final String getCode_number() {
            return this.code_number;
        }

        public final void setCode_number(String code_number) {
            this.code_number = code_number;
        }

        public final String getCode_status() {
            return this.code_status;
        }

        public final void setCode_status(String code_status) {
            this.code_status = code_status;
        }

        public final String getCode_time() {
            return this.code_time;
        }

        public final void setCode_time(String code_time) {
            this.code_time = code_time;
        }

        //验证码号
        public String code_number;

        //验证状态
        public String code_status;

        //时间
        public String code_time;

        public final Integer getStatus() {
            return this.status;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        /**
         * Boxed status, set independently of code_status.
         */
        public Integer status;


    }



    /**
     * A room or product line that also implements BookingProduct and Serializable. flag holds the
     * selection state and isEnabled the enabled state. The interface methods read the fields
     * declared here.
     */
    @Keep
    public  static final class ProductInfo implements BookingProduct, Serializable {

        /**
         * 选择儿童&成人使用
         */
        public boolean flag;
        /**
         * Starts true, so a new item is enabled until setEnabled(false) is called. The field
         * shares its name with the method isEnabled(), which Java allows.
         */
        public boolean isEnabled=true;
        /**
         * The room code, separate from room_id and room_reservation_id.
         */
        public String room_code;//房间code

        /**
         * This value, not room_id or code, is what getProductId returns.
         */
        public String room_reservation_id;//房间预订id

        /**
         * A room identifier that none of the interface methods read.
         */
        public String room_id;



        static {
            // Load-time sequence for ProductInfo; it runs on the first use of this class.
            vmppro.init(3781);
            vmppro.init(3780);
            vmppro.init(3779);
            vmppro.init(3778);
            vmppro.init(3777);
            vmppro.init(3776);
            vmppro.init(3775);
            vmppro.init(3774);
            vmppro.init(3773);
            vmppro.init(3772);
            vmppro.init(3771);
            vmppro.init(3770);
            vmppro.init(3769);
            vmppro.init(3768);
            vmppro.init(3767);
            vmppro.init(3766);
            vmppro.init(3765);
            vmppro.init(3764);
            vmppro.init(3763);
            vmppro.init(3762);
            vmppro.init(3761);
            vmppro.init(3760);
            vmppro.init(3759);
            vmppro.init(3758);
            vmppro.init(3757);
            vmppro.init(3756);
            vmppro.init(3755);
            vmppro.init(3754);
            vmppro.init(3753);
            vmppro.init(3752);
            vmppro.init(3751);
            vmppro.init(3750);
            vmppro.init(3749);
            vmppro.init(3748);
            vmppro.init(3747);
            vmppro.init(3746);
            vmppro.init(3745);
        }

        public final String getRoom_code() {
            // Returns the room code as stored.
            return this.room_code;
        }

        public final void setRoom_code(String room_code) {
            this.room_code = room_code;
        }

        public final String getRoom_reservation_id() {
            // Same value that getProductId returns through the interface.
            return this.room_reservation_id;
        }

        public final void setRoom_reservation_id(String room_reservation_id) {
            this.room_reservation_id = room_reservation_id;
        }

        public final String getRoom_id() {
            return this.room_id;
        }

        public final void setRoom_id(String room_id) {
            this.room_id = room_id;
        }


        public final String getCheck_in_date() {
            // check_in_date has only this getter and getCheckInDate; both read the same field, and
            // there is no setter.
            return this.check_in_date;
        }

        public final String getCheck_out_date() {
            // Same field that getCheckOutDate returns.
            return this.check_out_date;
        }

        public final String getShow_date() {
            // A separate date string from check_in_date; the two are not synced.
            return this.show_date;
        }

        public final void setShow_date(String show_date) {
            this.show_date = show_date;
        }

        public final String getCode() {
            return this.code;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPrice() {
            // Returns the same String that getProductMoney returns.
            return this.price;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final Integer getAdult_number() {
            // Boxed count, null when absent; it is not summed with child_number here.
            return this.adult_number;
        }

        public final void setAdult_number(Integer adult_number) {
            this.adult_number = adult_number;
        }

        public final Integer getChild_number() {
            return this.child_number;
        }

        public final void setChild_number(Integer child_number) {
            this.child_number = child_number;
        }

        public final String getContacts() {
            // Returns the same String that getProductInfo returns.
            return this.contacts;
        }

        public final void setContacts(String contacts) {
            this.contacts = contacts;
        }


        public String show_date;//出行日期/入住日期

        public String check_in_date;//入住日期/出行日期

        public String check_out_date;//退房日期

        public String code;

        public String status;

        /**
         * 产品名称
         */
        public String name;
        /**
         * 金额
         */
        public String price;
        /**
         * 人数
         */
        public Integer adult_number;//成人数
        public Integer child_number;//儿童数
        /**
         * 联系人
         */
        public String contacts;


        /**
         * Implements BookingProduct: the room reservation is the product, its guests the info and
         * flag the selection. Not final, unlike the other accessors, though the class itself is.
         */
        @Override
        public boolean isEnabled() {
            // Reads the field of the same name, which defaults to true.
            return this.isEnabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Sets only isEnabled. The selection flag is untouched, so a disabled item may still
            // read as selected.
            this.isEnabled = enabled;
        }

        @Override
        public boolean isSelected() {
            // Reads flag, the same field as getFlag, so setSelected and setFlag are
            // interchangeable.
            return this.flag;
        }

        @Override
        public void setSelected(boolean enable) {
            // Writes flag, which getFlag also reads.
            this.flag = enable;
        }

        @Override
        public String getProductInfo() {
            // Returns contacts, not any product or room detail.
            return this.contacts;
        }

        @Override
        public String getProductTitle() {
            // Returns name as the title.
            return this.name;
        }

        @Override
        public String getProductId() {
            // Uses room_reservation_id. Items without it return null even if room_id or code is
            // set.
            return this.room_reservation_id;
        }

        @Override
        public String getProductMoney() {
            // Returns price as text, so "99.00" stays a String.
            return this.price;
        }

        @Override
        public String getServiceFee() {
            // Always "0", whatever the fields hold. It is a String, not a number.
            return "0";
        }

        @Override
        public String getCheckInDate() {
            // Same field as getCheck_in_date.
            return this.check_in_date;
        }

        @Override
        public String getCheckOutDate() {
            // Same field as getCheck_out_date.
            return this.check_out_date;
        }

        public final boolean getFlag() {
            // Same field that isSelected reads.
            return this.flag;
        }

        public final void setFlag(boolean flag) {
            // Same effect as setSelected.
            this.flag = flag;
        }
    }



    /**
     * One photo pass product line, with its name, Integer status and redemption count. The count
     * is kept as text.
     */
    @Keep
    public  static final class PhotoSkuInfo {
        static {
            // Load-time sequence for PhotoSkuInfo; it runs on the first use of this class.
            vmppro.init(5937);
            vmppro.init(5936);
            vmppro.init(5935);
            vmppro.init(5934);
            vmppro.init(5933);
            vmppro.init(5932);
        }

        public final String getSku_name() {
            return this.sku_name;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public String sku_name;

        public final void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public Integer status;

        /**
         * A count kept as text, so "2" is a String and is not parsed here.
         */
        public String redemption_count;

        public final String getRedemption_count() {
            return this.redemption_count;
        }

        public final void setRedemption_count(String redemption_count) {
            this.redemption_count = redemption_count;
        }


    }



    /**
     * A package entry whose four fields are all Strings. It is Serializable, so it can be written
     * with standard Java serialization.
     */
    @Keep
    public  static final class PackageInfo implements Serializable {
        static {
            // Load-time sequence for PackageInfo; it runs on the first use of this class.
            vmppro.init(4459);
            vmppro.init(4458);
            vmppro.init(4457);
            vmppro.init(4456);
            vmppro.init(4455);
            vmppro.init(4454);
            vmppro.init(4453);
            vmppro.init(4452);
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType() {
            return this.type;
        }


        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final String getType_name() {
            return this.type_name;
        }


        public final void setTrans_date(String trans_date) {
            this.trans_date = trans_date;
        }

        public final String getTrans_date() {
            return this.trans_date;
        }


        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }


        /**
         * The type code, with type_name as its text form. Nothing here maps one to the other.
         */
        public String type;

        public String type_name;

        /**
         * Date as text; it is not parsed here.
         */
        public String trans_date;

        public String content;


    }



    /**
     * Order contact with three String fields, each with a getter and setter.
     */
    @Keep
    public  static final class Contact {

        static {
            // Load-time sequence for Contact; it runs on the first use of this class.
            vmppro.init(1751);
            vmppro.init(1750);
            vmppro.init(1749);
            vmppro.init(1748);
            vmppro.init(1747);
            vmppro.init(1746);
        }

        /**
         * Stored as received; no format check is made.
         */
        public String email;

        public String mobile;

        public String name;

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public final String getEmail() {
            return this.email;
        }

        public final void setEmail(String email) {
            this.email = email;
        }


    }


    /**
     * A benefit or coupon entry. It has two display lines, first_line and secend_line, text in
     * right, and String type and gift flags, plus an Integer status.
     */
    @Keep
    public  static final class PackageDetail implements Serializable {
        static {
            // Load-time sequence for PackageDetail; it runs on the first use of this class.
            vmppro.init(3131);
            vmppro.init(3130);
            vmppro.init(3129);
            vmppro.init(3128);
            vmppro.init(3127);
            vmppro.init(3126);
            vmppro.init(3125);
            vmppro.init(3124);
            vmppro.init(3123);
            vmppro.init(3122);
            vmppro.init(3121);
            vmppro.init(3120);
            vmppro.init(3119);
            vmppro.init(3118);
            vmppro.init(3117);
            vmppro.init(3116);
            vmppro.init(3115);
            vmppro.init(3114);
        }

        public final String getUser_coupon_id() {
            return this.user_coupon_id;
        }

        public final void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getFirst_line() {
            return this.first_line;
        }

        public final void setFirst_line(String first_line) {
            this.first_line = first_line;
        }

        public final String getRight() {
            return this.right;
        }

        public final void setRight(String right) {
            this.right = right;
        }

        public final String is_gift_coupon() {
            // Returns a String, so gift checks must compare text, unlike
            // OrderDetailData.is_gift(), which returns an Integer.
            return this.is_gift_coupon;
        }

        public final void set_gift_coupon(String is_gift_coupon) {
            this.is_gift_coupon = is_gift_coupon;
        }


        public final String getSecend_line() {
            return this.secend_line;
        }

        public final void setSecend_line(String secend_line) {
            this.secend_line = secend_line;
        }


        public final Integer getStatus() {
            return this.status;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final String getVerification_type() {
            // Returns a String here, while OrderDetailData.getVerification_type returns an
            // Integer.
            return this.verification_type;
        }

        public final void setVerification_type(String verification_type) {
            this.verification_type = verification_type;
        }

        public final String getLimit_type() {
            return this.limit_type;
        }

        public final void setLimit_type(String limit_type) {
            this.limit_type = limit_type;
        }


        /**
         * The user's coupon identifier; it is not linked to coupon_numbers.
         */
        public String user_coupon_id;

        public String type;

        public String first_line;//权益标题

        public String right;//文字

        public String is_gift_coupon;

        //二维码类型
        public String verification_type;

        public String secend_line;
        //优惠券状态是否可用
        public Integer status;

        /**
         * Kept as text; no limit is enforced in this class.
         */
        public String limit_type;


    }


    /**
     * A link to another order, with its id and type. order_type is a String here, unlike the
     * Integer order_type in OrderDetailData.
     */
    @Keep
    public  static final class RefundOrder implements Serializable {
        static {
            // Load-time sequence for RefundOrder; it runs on the first use of this class.
            vmppro.init(5509);
            vmppro.init(5508);
            vmppro.init(5507);
            vmppro.init(5506);
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public final String getOrder_type() {
            return this.order_type;
        }

        public final void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String order_id;

        public String order_type;

    }


    /**
     * Photo pass rules held as two Notice lists. The static block sits after the accessors but
     * still runs at class initialization, as position does not matter.
     */
    @Keep
    public  static final class PhotoInfo {


        public final ArrayList<Notice> getRefund_rules() {
            return this.refund_rules;
        }

        public final void setRefund_rules(ArrayList<Notice> refund_rules) {
            this.refund_rules = refund_rules;
        }

        public final ArrayList<Notice> getUse_rules() {
            return this.use_rules;
        }

        public final void setUse_rules(ArrayList<Notice> use_rules) {
            this.use_rules = use_rules;
        }


        static {
            // Load-time sequence for PhotoInfo; it runs on the first use of this class.
            vmppro.init(3071);
            vmppro.init(3070);
            vmppro.init(3069);
            vmppro.init(3068);
        }

        public ArrayList<Notice> refund_rules;
        public ArrayList<Notice> use_rules;


    }


    /**
     * Holds counts, days, expiry, order time, type and sale channel as Strings. sale_channel_show
     * is an Integer and travel_date is a nested TravelDateBean.
     */
    @Keep
    public  static final class UgpInfoBean implements Serializable {
        static {
            // Load-time sequence for UgpInfoBean; it runs on the first use of this class.
            vmppro.init(4909);
            vmppro.init(4908);
            vmppro.init(4907);
            vmppro.init(4906);
            vmppro.init(4905);
            vmppro.init(4904);
            vmppro.init(4903);
            vmppro.init(4902);
            vmppro.init(4901);
            vmppro.init(4900);
            vmppro.init(4899);
            vmppro.init(4898);
            vmppro.init(4897);
            vmppro.init(4896);
            vmppro.init(4895);
            vmppro.init(4894);
            vmppro.init(4893);
            vmppro.init(4892);
        }

        public String count_num;
        public String days;
        public String expiry_date;
        public String expiry_days;
        public String order_time;
        public String order_type_ugp;
        public String sale_channel;
        /**
         * Boxed, so it is null when absent. It is kept separate from the sale_channel text.
         */
        public Integer sale_channel_show;
        /**
         * A TravelDateBean with end and star Strings, not the TravelDate type used by
         * OrderDetailData.
         */
        public TravelDateBean travel_date;

        public final String getCount_num() {
            return this.count_num;
        }

        public final void setCount_num(String count_num) {
            this.count_num = count_num;
        }

        public final String getDays() {
            return this.days;
        }

        public final void setDays(String days) {
            this.days = days;
        }

        public final String getExpiry_date() {
            return this.expiry_date;
        }

        public final void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public final String getExpiry_days() {
            return this.expiry_days;
        }

        public final void setExpiry_days(String expiry_days) {
            this.expiry_days = expiry_days;
        }

        public final String getOrder_time() {
            return this.order_time;
        }

        public final void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public final String getOrder_type_ugp() {
            return this.order_type_ugp;
        }

        public final void setOrder_type_ugp(String order_type_ugp) {
            this.order_type_ugp = order_type_ugp;
        }

        public final String getSale_channel() {
            return this.sale_channel;
        }

        public final void setSale_channel(String sale_channel) {
            this.sale_channel = sale_channel;
        }

        public final Integer getSale_channel_show() {
            return this.sale_channel_show;
        }

        public final void setSale_channel_show(Integer sale_channel_show) {
            this.sale_channel_show = sale_channel_show;
        }

        public final TravelDateBean getTravel_date() {
            return this.travel_date;
        }

        public final void setTravel_date(TravelDateBean travel_date) {
            this.travel_date = travel_date;
        }

    }


    @Keep
    public  static final class TravelDateBean implements Serializable {
        static {
            // Load-time sequence for TravelDateBean; it runs on the first use of this class.
            vmppro.init(1988);
            vmppro.init(1987);
            vmppro.init(1986);
            vmppro.init(1985);
        }

        /**
         * Both ends are kept as text, and no check ensures end is not before star.
         */
        public String end;
        public String star;

        public final String getEnd() {
            return this.end;
        }

        public final void setEnd(String end) {
            this.end = end;
        }

        public final String getStar() {
            return this.star;
        }

        public final void setStar(String star) {
            this.star = star;
        }

    }



    @Keep
    public  static final class TicketGuestList implements Serializable {
        static {
            // Load-time sequence for TicketGuestList; it runs on the first use of this class.
            vmppro.init(306);
            vmppro.init(305);
            vmppro.init(304);
        }

        public String title;
        /**
         * Guests of this group. Getters only, so the three fields are set through the public
         * fields.
         */
        public ArrayList<GuestInfo> guest_list;
        public String map_image;

        public final ArrayList<GuestInfo> getGuest_list() {
            return this.guest_list;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMap_image() {
            return this.map_image;
        }

    }


    @Keep
    public  static final class MapImage implements Serializable {
        static {
            vmppro.init(4366);
            vmppro.init(4365);
        }

        /**
         * Two Strings with getters only, so values are assigned through the public fields.
         */
        public String id;
        public String url;

        public final String getId() {
            return this.id;
        }

        public final String getUrl() {
            return this.url;
        }

    }


    @Keep
    public  static final class ToCDP implements Serializable {
        static {
            // Load-time sequence for ToCDP; it runs on the first use of this class.
            vmppro.init(1123);
            vmppro.init(1122);
        }

        /**
         * Separate from OrderDetailData.order_type_name; setting one does not update the other.
         */
        public String order_type_name;

        public String status_name;

        public final String getOrder_type_name() {
            return this.order_type_name;
        }

        /**
         * Returns this object's own status_name, not the order's.
         */
        public final String getStatus_name() {
            return this.status_name;
        }

    }


}
