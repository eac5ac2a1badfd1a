/*
 * Models the order list response, which is a BaseResponse whose data holds one page of order items
 * plus a Pagination object. Most string getters on an item turn null into "", and Integer count
 * and type getters turn null into 0, so callers that read through them need no null checks. Other
 * getters return the raw field and may return null, among them the badge, gift and member getters
 * and the nested image types. getPayTimeLeft works out the time left to pay from two server
 * stamps. orderPayEndTime is a separate local value that only its setter changes.
 */
package com.torbetix.app.order.center.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.network.model.TravelDate;

import java.util.ArrayList;

@Keep
public final class OrderListResponse extends BaseResponse {
    /**
     * This stays null if the response carries no data, and getData returns it unchanged.
     */
    public DataModel data;

    public DataModel getData() {
        return data;
    }

    public void setData(DataModel data) {
        this.data = data;
    }

    @Keep
    public static final class DataModel {
        /**
         * Neither list nor pagination has a default, so both may be null after parsing.
         */
        public ArrayList<OrderListItem> list;
        public Pagination pagination;

        public ArrayList<OrderListItem> getList() {
            return list;
        }

        public void setList(ArrayList<OrderListItem> list) {
            this.list = list;
        }

        public Pagination getPagination() {
            return pagination;
        }

        public void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static final class OrderListItem {
        /**
         * These "" defaults only cover the case where a field is never assigned, and an explicit
         * null can still replace them, which is why the getters check for null again.
         */
        public String id = "";
        public String ch_id = "";
        public String order_id = "";
        public String product_id = "";
        public String product_name = "";
        /**
         * order_amount has no default, but getOrder_amount still returns "" for null.
         */
        public String order_amount;
        /**
         * Boxed Long, so a missing stamp stays null rather than 0, and getPayTimeLeft counts null
         * as 0.
         */
        public Long pay_expire_time_stamp;
        public Long now_expire_time_stamp;
        public String status = "";
        public String status_name = "";
        /**
         * The Integer defaults of 0 can be replaced by null, and getOrder_count and getOrder_type
         * map that null back to 0.
         */
        public Integer order_count = 0;
        public Integer order_type = 0;
        public String order_type_name = "";
        public String order_type_icon = "";
        public TravelDate travel_date;
        /**
         * Local millisecond deadline that is not filled from a same-named key in the shown fields.
         * It is set through setOrderPayEndTime from getPayTimeLeft when the list arrives.
         */
        public long orderPayEndTime;
        /**
         * Primitive ints read 0 whenever they are not assigned.
         */
        public int is_reservation;
        public int reservation_show;
        public String reservation_type;
        public String pay_expire_time;
        public String order_type_ugp;
        public ProductImg product_img;
        /**
         * is_member is boxed and may be null, and isMember treats both null and any value other
         * than 1 as false.
         */
        public Integer is_member;
        public String is_badge_coupon;
        public String badge_coupon_id;
        public String badge_id;
        public String badge_name;

        /**
         * This getter returns the raw field, which may be null, unlike the "" guarded getters
         * further down.
         */
        public String getSub_type_name() {
            return sub_type_name;
        }

        public void setSub_type_name(String sub_type_name) {
            this.sub_type_name = sub_type_name;
        }

        public String sub_type_name;
        public int sub_order_type;
        public String sub_order_type_name;
        public Integer is_gift;

        /**
         * Returns the boxed value unchanged, so a caller that unboxes it must check for null first
         * or get a NullPointerException.
         */
        public Integer is_gift() {
            return is_gift;
        }

        /**
         * The member accessors are named set_member and is_member, so there is no getIs_member or
         * setIs_member pair.
         */
        public void set_member(Integer is_member) {
            this.is_member = is_member;
        }

        public Integer is_member() {
            return is_member;
        }

        public boolean isMember() {
            // The null check must come first because is_member == 1 unboxes the value. For
            // example, null gives false without throwing, 1 gives true and 2 gives false.
            if (is_member != null && is_member == 1) {
                return true;
            }
            return false;
        }

        /**
         * The badge getters return fields that have no default and no null guard, so each may
         * return null.
         */
        public String is_badge_coupon() {
            return is_badge_coupon;
        }

        public String getBadge_coupon_id() {
            return badge_coupon_id;
        }

        public String getBadge_id() {
            return badge_id;
        }

        public String getBadge_name() {
            return badge_name;
        }

        /**
         * The reservation flag uses set_reservation and is_reservation and is a primitive, so it
         * reads 0 when not set.
         */
        public void set_reservation(int is_reservation) {
            this.is_reservation = is_reservation;
        }

        public int is_reservation() {
            return is_reservation;
        }

        public ProductImg getProduct_img() {
            return product_img;
        }

        public void setProduct_img(ProductImg product_img) {
            this.product_img = product_img;
        }

        /**
         * Here and in the getters below, a null field comes back as "".
         */
        public String getOrder_type_ugp() {
            return order_type_ugp == null ? "" : order_type_ugp;
        }

        public void setOrder_type_ugp(String order_type_ugp) {
            this.order_type_ugp = order_type_ugp;
        }

        public String getReservation_type() {
            return reservation_type == null ? "" : reservation_type;
        }

        public void setReservation_type(String reservation_type) {
            this.reservation_type = reservation_type;
        }

        public String getPay_expire_time() {
            return pay_expire_time == null ? "" : pay_expire_time;
        }

        public void setPay_expire_time(String pay_expire_time) {
            this.pay_expire_time = pay_expire_time;
        }

        public int getReservation_show() {
            return reservation_show;
        }

        public void setReservation_show(int reservation_show) {
            this.reservation_show = reservation_show;
        }

        /**
         * orderPayEndTime is 0 until setOrderPayEndTime is called, and getPayTimeLeft never
         * changes it.
         */
        public long getOrderPayEndTime() {
            return orderPayEndTime;
        }

        public void setOrderPayEndTime(long orderPayEndTime) {
            this.orderPayEndTime = orderPayEndTime;
        }

        /**
         * Milliseconds left to pay as the server counts them: its expiry stamp less its current stamp
         * (both in seconds). Example: 1000900 and 1000000 give 900 000.
         */
        public long getPayTimeLeft() {
            // A null stamp counts as 0, so with the expiry stamp missing and the current stamp at
            // 1000 the difference is -1000, and with both missing it is 0.
            long left = (pay_expire_time_stamp != null ? pay_expire_time_stamp : 0L) - (now_expire_time_stamp != null ? now_expire_time_stamp : 0L);
            // The result is never clamped, so an order past its expiry gives a negative value, for
            // example 999000 less 1000000 gives -1 000 000 ms.
            return left * 1000L;
        }

        public int getSub_order_type() {
            return sub_order_type;
        }

        public void setSub_order_type(int sub_order_type) {
            this.sub_order_type = sub_order_type;
        }

        public String getSub_order_type_name() {
            return sub_order_type_name == null ? "" : sub_order_type_name;
        }

        public void setSub_order_type_name(String sub_order_type_name) {
            this.sub_order_type_name = sub_order_type_name;
        }

        public TravelDate getTravel_date() {
            return travel_date;
        }

        public void setTravel_date(TravelDate travel_date) {
            this.travel_date = travel_date;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCh_id() {
            return ch_id == null ? "" : ch_id;
        }

        public void setCh_id(String ch_id) {
            this.ch_id = ch_id;
        }

        public String getOrder_id() {
            return order_id == null ? "" : order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getProduct_id() {
            return product_id == null ? "" : product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name == null ? "" : product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getOrder_amount() {
            return order_amount == null ? "" : order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public Long getPay_expire_time_stamp() {
            return pay_expire_time_stamp;
        }

        public void setPay_expire_time_stamp(Long pay_expire_time_stamp) {
            this.pay_expire_time_stamp = pay_expire_time_stamp;
        }

        public Long getNow_expire_time_stamp() {
            return now_expire_time_stamp;
        }

        public void setNow_expire_time_stamp(Long now_expire_time_stamp) {
            this.now_expire_time_stamp = now_expire_time_stamp;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name == null ? "" : status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * Returning 0 for null lets callers unbox this result without a check.
         */
        public Integer getOrder_count() {
            return order_count == null ? 0 : order_count;
        }

        public void setOrder_count(Integer order_count) {
            this.order_count = order_count;
        }

        public Integer getOrder_type() {
            return order_type == null ? 0 : order_type;
        }

        public void setOrder_type(Integer order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type_name() {
            return order_type_name == null ? "" : order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public String getOrder_type_icon() {
            return order_type_icon == null ? "" : order_type_icon;
        }

        public void setOrder_type_icon(String order_type_icon) {
            this.order_type_icon = order_type_icon;
        }
    }

    /**
     * Wraps the product's cover image, and cover_image may be null.
     */
    @Keep
    public static final class ProductImg {
        public CoverImage cover_image;

        public CoverImage getCover_image() {
            return cover_image;
        }

        public void setCover_image(CoverImage cover_image) {
            this.cover_image = cover_image;
        }
    }


    /**
     * These getters return their fields unchanged, so id, name and url may each be null.
     */
    @Keep
    public static final class CoverImage {
        public String id;
        public String name;
        public String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
