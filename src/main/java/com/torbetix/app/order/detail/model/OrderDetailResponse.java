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
        // Runs once, when the class is first initialized. That is always before any of its native
        // methods can be called, so this block must stay in place and stay static.
        vmppro.init(4663);
        vmppro.init(4662);
    }


    /**
     * Public and also reachable through getData/setData. Reads can go through either path. It is
     * null until something assigns it.
     */
    public OrderDetailData data;

    /**
     * Declared native with no Java body. Calling it needs a native implementation bound to this
     * exact name and signature, so renaming it or changing its parameter or return types breaks
     * that binding at call time.
     */
    public final native  OrderDetailData getData();

    public final native  void setData(OrderDetailData data);


    @Keep
    public  static final class OrderDetailData {

        static {
            // Runs at class initialization, before any native accessor of OrderDetailData is used.
            // The calls are kept exactly as listed, in this order.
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
         * Boxed types here (Integer, Double, Long, Boolean) may be null. Unboxing a null one into
         * an int, double, long or boolean throws NullPointerException, so check for null before
         * arithmetic or comparisons.
         */
        public Advertising advertising;

        public String frlink;

        public String product_name;

        public Integer order_count;

        public String product_id;

        public String id;

        public String status;

        public String package_type;

        public String skuId;

        /**
         * Primitive int, so it is 0 rather than null when never assigned, unlike the boxed Integer
         * flags nearby.
         */
        public int reservation_show;

        public Integer verification_type;

        public Double discount_amount;

        public String quantity;

        /**
         * All list fields start as null, not empty. Callers must handle null as well as an empty
         * list.
         */
        public ArrayList<GuestInfo> guest_info;

        public ArrayList<CouponNumbers> coupon_numbers;

        public ArrayList<Notice> instructions;

        public ArrayList<Notice> refund_rules;

        public ArrayList<Notice> cancellation_rules;

        public ArrayList<Notice> special_right;

        public ArrayList<Notice> use_protocol;

        public ArrayList<Notice> cancel_rule;

        /**
         * These BookNotice lists sit beside the Notice lists of similar names (instructions,
         * cancellation_rules, cancel_rule). Each has its own field and accessors, and setting one
         * does not touch the other.
         */
        public ArrayList<BookNotice> instructions_array;

        public ArrayList<BookNotice> cancellation_rules_array;

        public ArrayList<BookNotice> cancel_rule_array;

        /**
         * refund_order and upgrade_order share the RefundOrder element type but are separate
         * lists.
         */
        public ArrayList<RefundOrder> refund_order;

        public ArrayList<RefundOrder> upgrade_order;

        public PhotoInfo photo_pass_info;

        public int is_reservation;

        public int is_renewal_order;

        /**
         * Accessor for order_type, whose field is declared further down. Field order in this class
         * has no effect on behaviour.
         */
        public final native  Integer getOrder_type();

        public final native  void setOrder_type(Integer order_type);

        public final native  String getFrlink();

        public final native  void setFrlink(String frlink);

        public final native  String getProduct_name();

        public final native  void setProduct_name(String product_name);

        public final native  Integer getOrder_count();

        public final native  void setOrder_count(Integer order_count);

        public final native  String getOrder_time_slot() ;

        public final native  int getPackageType();

        public final native  String getOrder_type_name();

        public final native  void setOrder_type_name(String order_type_name);

        /**
         * Named after the is_reservation field rather than in getter style. Renaming it changes
         * the native binding.
         */
        public final native  int is_reservation();

        public final native  int getReservation_show();

        /**
         * 是否续签单
         *
         * @return
         */
        public final native  int is_renewal_order();

        /**
         * Setter for is_renewal_order. It uses a set_ prefix with the leading "is" dropped, like
         * set_member and set_authentication.
         */
        public final native  void set_renewal_order(int is_renewal_order);


        public Integer total_days;

        public final native  String getHave_express_ticket();

        public final native  void setHave_express_ticket(String have_express_ticket);


        public final native  Integer getTotal_days();

        public final native  void setTotal_days(Integer total_days);

        public final native  String getSub_order_type();

        public final native  void setSub_order_type(String sub_order_type);


        public final native  String getProduct_id();

        public final native  void setProduct_id(String product_id);

        public final native  String getSkuId();


        /**
         * Integer flag, so null, 0 and other values are three distinct states. A plain unboxing
         * test does not survive null.
         */
        public Integer changeable; //是否可以改签

        public Integer refundable; //是否可以退订

        public Integer cancellable; //是否可以取消

        /**
         * 会员相关
         */
        public Integer is_member;

        public Integer is_birthday_coupon;

        /**
         * Primitive boolean, so it is false when never assigned.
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

        /**
         * Shares its name with the field above; Java allows a method and a field with the same
         * name. The same holds for is_gift, is_member, is_birthday_coupon and is_authentication.
         */
        public final native  Integer is_confirmed_button_status();


        public String sub_order_type;

        /**
         * 是否显示票码
         */
        public String have_express_ticket;
        /**
         * Stored as a String, not a number or boolean, so comparisons must be string comparisons.
         */
        public String ticket_changeable;
        public String express_ticket_changeable;

        /**
         * 是否收到ticket_info 信息
         */
        public String has_ticket;


        public UgpInfoBean ugp_info;

        public final native  UgpInfoBean getUgp_info();

        public String order_type_name;
        public String status_name;

        public final native  String getOrder_id();


        public final native  String getId();

        public final native  void setId(String id);


        public final native  String getOriginal_order_id();


        public final native  String getStatus();

        public final native  void setStatus(String status);

        public final native  String getStatus_name();

        public final native  void setStatus_name(String status_name);


        public final native  String getExpress_ticket_changeable();

        public final native  void setExpress_ticket_changeable(String express_ticket_changeable);

        public final native  String getTicket_changeable();

        public final native  void setTicket_changeable(String ticket_changeable);

        public final native  String getHas_ticket();


        public final native  String getCheck_in_date();

        public final native  void setCheck_in_date(String check_in_date);

        public final native  String getCheck_out_date();

        public final native  void setCheck_out_date(String check_out_date);

        /**
         * Starts as an empty string, so a freshly constructed object returns "" rather than null
         * here.
         */
        public String expiration_date_lan = "";

        /**
         * startTime and endTime are boxed Long and may be null.
         */
        public Long startTime;

        public Long endTime;

        public Contact contact;

        public final native  Contact getContact();

        public final native  void setContact(Contact contact);


        public final native  String getPackage_type();


        public final native  Integer is_gift();

        public final native  Integer is_member();

        public final native  void set_member(Integer is_member);


        /**
         * Returns a primitive boolean from the boxed is_member value. This gives callers a
         * null-free form next to is_member(), which returns the raw Integer.
         */
        public final native  boolean isMember();


        public final native  boolean is_authentication();

        public final native  void set_authentication(boolean is_authentication);


        public final native  Integer is_birthday_coupon();

        public final native  void set_birthday_coupon(Integer is_birthday_coupon);


        /**
         * Primitive boolean counterpart of is_birthday_coupon(), which can return null.
         */
        public final native  boolean isBirthdayCoupon();


        /**
         * Primitive boolean counterpart of is_renewal_order().
         */
        public final native  boolean isRenewalOrder();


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
         * Held next to pay_expire_time_stamp. Both are boxed Long and may be null.
         */
        public Long now_expire_time_stamp;

        public String original_order_id;

        public final native  void setOriginal_order_id(String original_order_id);

        public String order_id;

        public final native  void setOrder_id(String order_id);

        public Integer order_type;


        public final native  Double getDiscount_amount();

        public final native  void setDiscount_amount(Double discount_amount);

        public final native  Boolean getPay_expire_time();

        public final native  void setPay_expire_time(Boolean pay_expire_time);


        public final native  CouponInfo getCoupon_info();


        public String reservation_type;
        /**
         * 退款原因
         */
        public String refund_fail_reason;
        public String refund_fail_phone;


        /**
         * Amounts such as order_amount and real_payment_amount are Strings, while discount_amount
         * is a Double. Any arithmetic needs parsing and null handling.
         */
        public final native  String getOrder_amount();

        public final native  void setOrder_amount(String order_amount);

        /**
         * 实际支付金额
         */
        public String real_payment_amount;

        public final native  String getReal_payment_amount();

        public final native  void setReal_payment_amount(String real_payment_amount);

        public final native  String getReservation_type();

        public final native  void setReservation_type(String reservation_type);

        public final native  String getRefund_fail_reason();

        public final native  void setRefund_fail_reason(String refund_fail_reason);


        public final native  String getRefund_fail_phone();

        public final native  void setRefund_fail_phone(String refund_fail_phone);


        public final native  Long getNow_expire_time_stamp();


        public final native  Long getStartTime();

        public final native  Long getEndTime();


        public final native  Long getPay_expire_time_stamp();

        public final native  void setPay_expire_time_stamp(Long pay_expire_time_stamp);


        public final native  ArrayList<CouponNumbers> getCoupon_numbers();


        /**
         * 创建时间
         */
        public String create_time;

        public final native  String getCreate_time();

        public final native  void setCreate_time(String create_time);

        public final native  String getQuantity();

        public final native  void setQuantity(String quantity);


        public final native  ArrayList<GuestInfo> getGuest_info();

        public final native  void setGuest_info(ArrayList<GuestInfo> guest_info);

        public final native  ArrayList<Notice> getInstructions();

        public final native  void setInstructions(ArrayList<Notice> instructions);

        public final native  ArrayList<Notice> getRefund_rules();

        public final native  void setRefund_rules(ArrayList<Notice> refund_rules);

        public final native  ArrayList<Notice> getCancellation_rules();

        public final native  void setCancellation_rules(ArrayList<Notice> cancellation_rules);

        public final native  ArrayList<Notice> getSpecial_right();

        public final native  void setSpecial_right(ArrayList<Notice> special_right);

        public final native  ArrayList<Notice> getUse_protocol();

        public final native  void setUse_protocol(ArrayList<Notice> use_protocol);

        public final native  ArrayList<Notice> getCancel_rule();

        public final native  void setCancel_rule(ArrayList<Notice> cancel_rule);

        public final native  ArrayList<BookNotice> getInstructions_array();

        public final native  void setInstructions_array(ArrayList<BookNotice> instructions);

        public final native  ArrayList<BookNotice> getCancellation_rules_array() ;

        public final native  void setCancellation_rules_array(ArrayList<BookNotice> cancellation_rules_array) ;

        public final native  ArrayList<BookNotice> getCancel_rule_array() ;

        public final native  void setCancel_rule_array(ArrayList<BookNotice> cancel_rule_array) ;

        public ArrayList<ProductInfo> product_info;

        public ArrayList<PackageInfo> package_info;

        public ArrayList<PhotoSkuInfo> photo_pass_product_lists;//光子通下的

        public final native  ArrayList<PhotoSkuInfo> getPhoto_pass_product_lists();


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
         * Starts as an empty string rather than null.
         */
        public String h5_invoice_url = "";//H5链接
        public String open_time;//开票时间

        public final native  Integer getInvoice_status();

        public final native  void setInvoice_status(Integer invoice_status);

        public final native  String getH5_invoice_url();

        public final native  void setH5_invoice_url(String h5_invoice_url);

        public final native  String getOpen_time();

        public final native  void setOpen_time(String open_time);

        /**
         * 有效期
         */
        public String validity_name;

        public ArrayList<String> room_name;//房间名称

        public final native  ArrayList<String> getRoom_name();

        public HotelInfo hotel_info;


        public final native  HotelInfo getHotel_info();

        public final native  void setHotel_info(HotelInfo hotel_info);


        public final native  String getValidity_name();

        public final native  void setValidity_name(String validity_name);


        public final native  ArrayList<ProductInfo> getProduct_info();

        public final native  void setProduct_info(ArrayList<ProductInfo> product_info);


        /**
         * Accessor for package_detail, declared just below.
         */
        public final native  ArrayList<PackageDetail> getPackage_detail();

        public ArrayList<PackageDetail> package_detail;


        public final native  Integer getChangeable();

        public final native  void setChangeable(Integer changeable);


        public final native  Integer getRefundable();

        public final native  void setRefundable(Integer refundable);


        public final native  Integer getCancellable();

        public final native  void setCancellable(Integer cancellable);


        public final native  String getExpiration_date_lan();

        public final native  void setExpiration_date_lan(String expiration_date_lan);


        public final native  ArrayList<RefundOrder> getRefund_order();

        public final native  void setRefund_order(ArrayList<RefundOrder> refund_order);

        public final native  ArrayList<RefundOrder> getUpgrade_order();

        public final native  void setUpgrade_order(ArrayList<RefundOrder> upgrade_order);

        public final native  Advertising getAdvertising();

        public final native  void setAdvertising(Advertising advertising);


        /**
         * 入住人信息
         */
        public ArrayList<TicketGuestList> ticket_guest_list;

        public final native  ArrayList<TicketGuestList> getTicket_guest_list();


        public final native  ArrayList<PackageInfo> getPackage_info();


        public final native  PhotoInfo getPhoto_pass_info();


        public TravelDate travel_date;

        public final native  TravelDate getTravel_date();

        public final native  void setTravel_date(TravelDate travel_date);


        public TicketInfoData ticket_info;
        public String multiple_count_content;

        public final native  TicketInfoData getTicket_info();

        public final native  void setTicket_info(TicketInfoData ticket_info);

        public final native  String getMultiple_count_content();


        public String order_time_slot;

        /**
         * Accessor for to_cdp, declared at the end of this class.
         */
        public final native  ToCDP getTo_cdp();

        public final native  Integer getVerification_type();


        public ArrayList<String> ticket_type;


        public final native  ArrayList<String> getTicket_type();

        public final native  void setTicket_type(ArrayList<String> ticket_type);


        public ToCDP to_cdp;


    }


    /**
     * Holds one guest entry. The same type is reused inside TicketGuestList.guest_list.
     */
    @Keep
    public  static final class GuestInfo {
        static {
            // Runs at class initialization, before any native accessor of GuestInfo is used.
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

        public String name;

        public String id_card;

        public String ticket_code;

        public final native  String getName();

        public final native  void setName(String name);

        public final native  String getId_card();

        public final native  void setId_card(String id_card) ;

        public final native  String getTicket_code();

        public final native  void setTicket_code(String ticket_code);

        /**
         * Boxed Integer and may be null. Sorting on it needs a null-aware comparator.
         */
        public Integer sort;

        public final native  Integer getSort();

        public final native  void setSort(Integer sort);


        /**
         * Integer here, while OrderDetailData.status and ProductInfo.status are Strings.
         */
        public Integer status;

        public final native  Integer getStatus();

        public final native  void setStatus(Integer status);


        public final native  String getTicket_type();

        public final native  void setTicket_type(String ticket_type);


        public final native  String getTicket_name();

        public final native  void setTicket_name(String ticket_name);


        public final native  String getAge() ;

        public final native  void setAge(String age);


        public final native  String getDay_type();

        public final native  void setDay_type(String day_type);


        public final native  String getVisit_start_time();

        public final native  void setVisit_start_time(String visit_start_time);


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

        public String visit_start_time;




    }




    /**
     * Address, phone, map image and coordinates of the hotel. All are Strings with no defaults.
     */
    @Keep
    public  static final class HotelInfo {

        static {
            // Runs at class initialization, before any native accessor of HotelInfo is used.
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

        public final native  String getAddress();

        public final native  void setAddress(String address);

        public final native  String getMobile();

        public final native  void setMobile(String mobile);

        public final native  String getMap_image() ;

        public final native  void setMap_image(String map_image);

        public String early_pass;


        public final native  String getEarly_pass();

        public final native  void setEarly_pass(String early_pass);


        public final native  String getLongitude();

        public final native  void setLongitude(String longitude);

        public final native  String getLatitude();

        public final native  void setLatitude(String latitude);

        public String address;

        public String mobile;

        public String map_image;

        /**
         * Coordinates are Strings and must be parsed before use as numbers. Empty or null values
         * need handling.
         */
        public String longitude;
        public String latitude;

    }



    /**
     * One code entry with its number, status and time as Strings, plus an Integer status.
     */
    @Keep
    public  static final class CouponNumbers {

        static {
            // Runs at class initialization, before any native accessor of CouponNumbers is used.
            vmppro.init(2515);
            vmppro.init(2514);
            vmppro.init(2513);
            vmppro.init(2512);
            vmppro.init(2511);
            vmppro.init(2510);
            vmppro.init(2509);
            vmppro.init(2508);
        }

        public final native  String getCode_number();

        public final native  void setCode_number(String code_number);

        public final native  String getCode_status();

        public final native  void setCode_status(String code_status);

        public final native  String getCode_time();

        public final native  void setCode_time(String code_time);

        //验证码号
        public String code_number;

        //验证状态
        public String code_status;

        //时间
        public String code_time;

        public final native  Integer getStatus();

        public final native  void setStatus(Integer status);

        /**
         * Integer status, kept separately from the String code_status above.
         */
        public Integer status;


    }



    /**
     * Implements BookingProduct, so its overridden methods must keep the interface signatures. It
     * is also Serializable, so every field must stay serializable.
     */
    @Keep
    public  static final class ProductInfo implements BookingProduct, Serializable {

        /**
         * 选择儿童&成人使用
         */
        public boolean flag;
        /**
         * Starts true, so a new ProductInfo reports enabled until setEnabled(false) is called.
         * flag, by contrast, starts false.
         */
        public boolean isEnabled=true;
        public String room_code;//房间code

        public String room_reservation_id;//房间预订id

        public String room_id;



        static {
            // Runs at class initialization, before any native method of ProductInfo is used,
            // including the BookingProduct overrides.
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

        public final native  String getRoom_code();

        public final native  void setRoom_code(String room_code);

        public final native  String getRoom_reservation_id();

        public final native  void setRoom_reservation_id(String room_reservation_id);

        public final native  String getRoom_id();

        public final native  void setRoom_id(String room_id);


        public final native  String getCheck_in_date();

        public final native  String getCheck_out_date();

        public final native  String getShow_date() ;

        public final native  void setShow_date(String show_date) ;

        public final native  String getCode();

        public final native  void setCode(String code);

        public final native  String getStatus() ;

        public final native  void setStatus(String status);

        public final native  String getName();

        public final native  void setName(String name);

        public final native  String getPrice();

        public final native  void setPrice(String price);

        public final native  Integer getAdult_number();

        public final native  void setAdult_number(Integer adult_number);

        public final native  Integer getChild_number();

        public final native  void setChild_number(Integer child_number);

        public final native  String getContacts() ;

        public final native  void setContacts(String contacts);


        /**
         * show_date and check_in_date are separate fields. They are read through getShow_date and
         * getCheck_in_date respectively.
         */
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
         * Implements BookingProduct. It is native and not final, unlike the other accessors,
         * though the class itself is final.
         */
        @Override
        public native  boolean isEnabled();

        @Override
        public native  void setEnabled(boolean enabled);

        @Override
        public native  boolean isSelected();

        @Override
        public native  void setSelected(boolean enable);

        @Override
        public native  String getProductInfo() ;

        @Override
        public native  String getProductTitle();

        @Override
        public native  String getProductId();

        @Override
        public native  String getProductMoney() ;

        @Override
        public native  String getServiceFee();

        @Override
        public native  String getCheckInDate() ;

        @Override
        public native  String getCheckOutDate();

        /**
         * Named getFlag rather than isFlag.
         */
        public final native  boolean getFlag();

        public final native  void setFlag(boolean flag);
    }



    /**
     * Status is an Integer, while redemption_count is a String.
     */
    @Keep
    public  static final class PhotoSkuInfo {
        static {
            // Runs at class initialization, before any native accessor of PhotoSkuInfo is used.
            vmppro.init(5937);
            vmppro.init(5936);
            vmppro.init(5935);
            vmppro.init(5934);
            vmppro.init(5933);
            vmppro.init(5932);
        }

        public final native  String getSku_name();

        public final native  Integer getStatus();

        public String sku_name;

        public final native  void setSku_name(String sku_name);

        public final native  void setStatus(Integer status);

        public Integer status;

        public String redemption_count;

        public final native  String getRedemption_count();

        public final native  void setRedemption_count(String redemption_count);


    }



    /**
     * Serializable. Adding, removing or retyping fields changes the default serial form, so
     * previously serialized instances may no longer deserialize.
     */
    @Keep
    public  static final class PackageInfo implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of PackageInfo is used.
            vmppro.init(4459);
            vmppro.init(4458);
            vmppro.init(4457);
            vmppro.init(4456);
            vmppro.init(4455);
            vmppro.init(4454);
            vmppro.init(4453);
            vmppro.init(4452);
        }

        public final native  void setType(String type);

        public final native  String getType();


        public final native  void setType_name(String type_name);

        public final native  String getType_name();


        public final native  void setTrans_date(String trans_date);

        public final native  String getTrans_date();


        public final native  String getContent();

        public final native  void setContent(String content);


        public String type;

        public String type_name;

        public String trans_date;

        public String content;


    }



    /**
     * Contact details of the order, kept as three independent Strings.
     */
    @Keep
    public  static final class Contact {

        static {
            // Runs at class initialization, before any native accessor of Contact is used.
            vmppro.init(1751);
            vmppro.init(1750);
            vmppro.init(1749);
            vmppro.init(1748);
            vmppro.init(1747);
            vmppro.init(1746);
        }

        public String email;

        public String mobile;

        public String name;

        public final native  String getName();

        public final native  void setName(String name);

        public final native  String getMobile() ;

        public final native  void setMobile(String mobile);

        public final native  String getEmail();

        public final native  void setEmail(String email);


    }


    /**
     * Serializable, with all String and Integer fields. Its field set defines its serial form.
     */
    @Keep
    public  static final class PackageDetail implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of PackageDetail is used.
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

        public final native  String getUser_coupon_id();

        public final native  void setUser_coupon_id(String user_coupon_id);

        public final native  String getType();

        public final native  void setType(String type);

        public final native  String getFirst_line();

        public final native  void setFirst_line(String first_line);

        public final native  String getRight();

        public final native  void setRight(String right);

        /**
         * Returns the String field is_gift_coupon, not a boolean.
         */
        public final native  String is_gift_coupon();

        public final native  void set_gift_coupon(String is_gift_coupon);


        public final native  String getSecend_line();

        public final native  void setSecend_line(String secend_line);


        public final native  Integer getStatus();

        public final native  void setStatus(Integer status);

        /**
         * verification_type is a String here but an Integer in OrderDetailData.
         */
        public final native  String getVerification_type();

        public final native  void setVerification_type(String verification_type);

        public final native  String getLimit_type() ;

        public final native  void setLimit_type(String limit_type);


        public String user_coupon_id;

        public String type;

        public String first_line;//权益标题

        public String right;//文字

        public String is_gift_coupon;

        //二维码类型
        public String verification_type;

        /**
         * Spelled secend_line, matching getSecend_line and setSecend_line. Renaming one without
         * the others breaks the pairing.
         */
        public String secend_line;
        //优惠券状态是否可用
        public Integer status;

        public String limit_type;


    }


    /**
     * Used for both refund_order and upgrade_order. order_type is a String here but an Integer in
     * OrderDetailData.
     */
    @Keep
    public  static final class RefundOrder implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of RefundOrder is used.
            vmppro.init(5509);
            vmppro.init(5508);
            vmppro.init(5507);
            vmppro.init(5506);
        }

        public final native  String getOrder_id();

        public final native  void setOrder_id(String order_id);

        public final native  String getOrder_type();

        public final native  void setOrder_type(String order_type);

        public String order_id;

        public String order_type;

    }


    @Keep
    public  static final class PhotoInfo {


        /**
         * Accessor for the refund_rules field declared below.
         */
        public final native  ArrayList<Notice> getRefund_rules();

        public final native  void setRefund_rules(ArrayList<Notice> refund_rules);

        public final native  ArrayList<Notice> getUse_rules();

        public final native  void setUse_rules(ArrayList<Notice> use_rules);


        static {
            // Runs at class initialization, before any native accessor of PhotoInfo is used.
            vmppro.init(3071);
            vmppro.init(3070);
            vmppro.init(3069);
            vmppro.init(3068);
        }

        public ArrayList<Notice> refund_rules;
        public ArrayList<Notice> use_rules;


    }


    /**
     * Serializable, with its nested travel_date of type TravelDateBean also Serializable, so the
     * whole object can be written out.
     */
    @Keep
    public  static final class UgpInfoBean implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of UgpInfoBean is used.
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
         * The only boxed Integer here. The other fields are Strings, including counts and days.
         */
        public Integer sale_channel_show;
        public TravelDateBean travel_date;

        public final native  String getCount_num();

        public final native  void setCount_num(String count_num);

        public final native  String getDays();

        public final native  void setDays(String days);

        public final native  String getExpiry_date();

        public final native  void setExpiry_date(String expiry_date);

        public final native  String getExpiry_days();

        public final native  void setExpiry_days(String expiry_days);

        public final native  String getOrder_time();

        public final native  void setOrder_time(String order_time);

        public final native  String getOrder_type_ugp();

        public final native  void setOrder_type_ugp(String order_type_ugp);

        public final native  String getSale_channel();

        public final native  void setSale_channel(String sale_channel);

        public final native  Integer getSale_channel_show();

        public final native  void setSale_channel_show(Integer sale_channel_show);

        public final native  TravelDateBean getTravel_date();

        public final native  void setTravel_date(TravelDateBean travel_date);

    }


    /**
     * Serializable, as UgpInfoBean requires for its travel_date field.
     */
    @Keep
    public  static final class TravelDateBean implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of TravelDateBean is used.
            vmppro.init(1988);
            vmppro.init(1987);
            vmppro.init(1986);
            vmppro.init(1985);
        }

        public String end;
        /**
         * Spelled star, matching getStar and setStar.
         */
        public String star;

        public final native  String getEnd();

        public final native  void setEnd(String end);

        public final native  String getStar();

        public final native  void setStar(String star);

    }



    /**
     * Groups guests under a title, with an optional map image URL string.
     */
    @Keep
    public  static final class TicketGuestList implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of TicketGuestList is used.
            vmppro.init(306);
            vmppro.init(305);
            vmppro.init(304);
        }

        public String title;
        public ArrayList<GuestInfo> guest_list;
        public String map_image;

        public final native  ArrayList<GuestInfo> getGuest_list();

        public final native  String getTitle();

        public final native  String getMap_image();

    }


    /**
     * Holds an id and a url, both Strings, with read-only accessors.
     */
    @Keep
    public  static final class MapImage implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of MapImage is used.
            vmppro.init(4366);
            vmppro.init(4365);
        }

        public String id;
        public String url;

        public final native  String getId();

        public final native  String getUrl() ;

    }


    /**
     * Carries order_type_name and status_name separately from the same-named fields of
     * OrderDetailData. They are read only through its own getters.
     */
    @Keep
    public  static final class ToCDP implements Serializable {
        static {
            // Runs at class initialization, before any native accessor of ToCDP is used.
            vmppro.init(1123);
            vmppro.init(1122);
        }

        public String order_type_name;

        public String status_name;

        public final native  String getOrder_type_name();

        public final native  String getStatus_name();

    }


}
