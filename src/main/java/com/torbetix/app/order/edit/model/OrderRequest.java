/*
 * Builds the body of an order submission. It holds top-level order fields, contact details in
 * UserInfo, one OrderDetailData per ticket line, and lists of DatesInfo, GuestIdsInfo and
 * CalcCouponBean entries. All fields are public, so callers may fill them through setters or
 * directly. Only data_type, total_price, ticket_id, rc_list, id, price, sale_channel and
 * service_time start with values; every other field stays null until set. Getters and setters pass
 * the stored objects themselves, so changing a list after setting or getting it changes the
 * request.
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.CalcCouponBean;
import com.torbetix.app.ticket.model.OpenCaptcha;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class OrderRequest {
    /**
     * data_type, sale_channel and source carry fixed defaults; sale_channel is "App" while source
     * is "APP", two separate fields with different case.
     */
    public String data_type = "online"; // 数据类型
    /**
     * Prices are kept as strings, so an unset total reads as "", not 0.
     */
    public String total_price = ""; // 总价
    public String ticket_id = ""; // 门票ID
    /**
     * Starts as an empty raw ArrayList, so getRc_list returns a list that can be added to without
     * a null check until setRc_list replaces it.
     */
    public List<OpenCaptcha> rc_list = new ArrayList(); // 验证码
    /**
     * Null until set, although a new UserInfo has all its fields set to "".
     */
    public UserInfo user_info; // 下单人信息
    public String id = "";
    public String price = "";
    public String sale_channel = "App"; // 渠道
    public String service_time = ""; // 入园日期
    /**
     * This field and the others below without initializers stay null until set.
     */
    public String check_in_date; // 入住日期
    /**
     * Ticket lines, each with its own guest_ids list of plain strings; this is separate from the
     * top-level guest_ids, which groups ids by product_code.
     */
    public ArrayList<OrderDetailData> ticket; // 门票数组
    public String source = "APP"; // 来源
    public String order_type; // 订单类型
    public String old_ticket_code;
    public String renewal_equity_id; // 续票产品ID
    /**
     * Same name as OrderDetailData.visit_start_time; this one is order-level, the other is per
     * ticket line, and nothing here keeps them in sync.
     */
    public String visit_start_time; // 入园时间
    public String receiveDate; // 领取时间
    public String ticketCode; // 票码号
    public String cbticket;
    public String levelType;
    public String levelId;
    public String randstr;
    /**
     * One DatesInfo per entry, each with type, start and end strings.
     */
    public ArrayList<DatesInfo> dates_info;
    public ArrayList<GuestIdsInfo> guest_ids; // 游客
    public ArrayList<CalcCouponBean> coupon; // 优惠券

    @Keep
    public final static class UserInfo {
        public String name = ""; // 联系人
        public String phone = ""; // 手机号
        public String email = ""; // 邮箱

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final void setPhone(String phone) {
            this.phone = phone;
        }

        public final String getEmail() {
            return this.email;
        }

        public final void setEmail(String email) {
            this.email = email;
        }
    }

    @Keep
    public final static class OrderDetailData {
        public String name;
        public String ticket_type;
        public String id;
        public String quantity; // 购买数量
        public String visit_start_time; // 开始时间
        public String visit_end_time; // 结束时间
        public String price;
        /**
         * Guest ids for this line only, held as a plain list rather than grouped by product as in
         * GuestIdsInfo.
         */
        public ArrayList<String> guest_ids;
        public String facility_image = "";

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getTicket_type() {
            return this.ticket_type;
        }

        public final void setTicket_type(String ticket_type) {
            this.ticket_type = ticket_type;
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getQuantity() {
            return this.quantity;
        }

        public final void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public final String getVisit_start_time() {
            return this.visit_start_time;
        }

        public final void setVisit_start_time(String visit_start_time) {
            this.visit_start_time = visit_start_time;
        }

        public final String getVisit_end_time() {
            return this.visit_end_time;
        }

        public final void setVisit_end_time(String visit_end_time) {
            this.visit_end_time = visit_end_time;
        }

        public final String getPrice() {
            return this.price;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final ArrayList<String> getGuest_ids() {
            return this.guest_ids;
        }

        /**
         * Stores the given list itself, so later edits by the caller show up in this line.
         */
        public final void setGuest_ids(ArrayList<String> strArr) {
            this.guest_ids = strArr;
        }

        public final String getFacility_image() {
            return this.facility_image;
        }

        public final void setFacility_image(String facility_image) {
            this.facility_image = facility_image;
        }
    }

    public final String getData_type() {
        return this.data_type;
    }

    public final void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public final String getTotal_price() {
        return this.total_price;
    }

    public final void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public final String getTicket_id() {
        return this.ticket_id;
    }

    public final void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public final List<OpenCaptcha> getRc_list() {
        return this.rc_list;
    }

    /**
     * Passing null replaces the default empty list, after which getRc_list returns null.
     */
    public final void setRc_list(List<OpenCaptcha> rc_list) {
        this.rc_list = rc_list;
    }

    public final UserInfo getUser_info() {
        return this.user_info;
    }

    public final void setUser_info(UserInfo userInfo) {
        this.user_info = userInfo;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getPrice() {
        return this.price;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public final String getService_time() {
        return this.service_time;
    }

    public final void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public final String getCheck_in_date() {
        return this.check_in_date;
    }

    public final void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public final ArrayList<OrderDetailData> getTicket() {
        return this.ticket;
    }

    /**
     * Keeps the caller's list, not a copy; adding lines to it afterwards adds them to the request.
     */
    public final void setTicket(ArrayList<OrderDetailData> ticket) {
        this.ticket = ticket;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getOrder_type() {
        return this.order_type;
    }

    public final void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public final String getOld_ticket_code() {
        return this.old_ticket_code;
    }

    public final void setOld_ticket_code(String old_ticket_code) {
        this.old_ticket_code = old_ticket_code;
    }

    public final String getRenewal_equity_id() {
        return this.renewal_equity_id;
    }

    public final void setRenewal_equity_id(String renewal_equity_id) {
        this.renewal_equity_id = renewal_equity_id;
    }

    public final String getVisit_start_time() {
        return this.visit_start_time;
    }

    public final void setVisit_start_time(String visit_start_time) {
        this.visit_start_time = visit_start_time;
    }

    public final String getReceiveDate() {
        return this.receiveDate;
    }

    public final void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public final String getCbticket() {
        return this.cbticket;
    }

    public final void setCbticket(String cbticket) {
        this.cbticket = cbticket;
    }

    public final String getLevelType() {
        return this.levelType;
    }

    public final void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public final String getLevelId() {
        return this.levelId;
    }

    public final void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public final String getRandstr() {
        return this.randstr;
    }

    public final void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public final ArrayList<DatesInfo> getDates_info() {
        return this.dates_info;
    }

    public final void setDates_info(ArrayList<DatesInfo> dates_info) {
        this.dates_info = dates_info;
    }

    public final ArrayList<GuestIdsInfo> getGuest_ids() {
        return this.guest_ids;
    }

    /**
     * Keeps the caller's list of product and guest groupings as given.
     */
    public final void setGuest_ids(ArrayList<GuestIdsInfo> guest_ids) {
        this.guest_ids = guest_ids;
    }

    public final ArrayList<CalcCouponBean> getCoupon() {
        return this.coupon;
    }

    public final void setCoupon(ArrayList<CalcCouponBean> coupon) {
        this.coupon = coupon;
    }

    /**
     * No initializer, so this returns null until setTicketCode runs.
     */
    public final String getTicketCode() {
        return this.ticketCode;
    }

    public final void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }
}
