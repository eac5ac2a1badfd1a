/*
 * Response wrapper for a paged coupon list. The data payload holds the coupon entries, a list of
 * default types and pagination info. CouponModel is the per-item shape: it is close to the detail
 * payload but adds status and stock_status and types validity_date as TravelDate.
 * CouponValidityDate is the start/end pair that the detail response reuses. Each class here calls
 * vmppro.init with fixed integers in its own static initializer, and the JVM runs each block once,
 * when that class is first initialized.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.network.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

import kotlin.jvm.internal.Intrinsics;
@Keep
public final class CouponMallListResponse extends BaseResponse {

    public CouponList data;

    // Registers the natively protected method bodies
    static {
        // If this call throws, class initialization fails: the first use raises
        // ExceptionInInitializerError and every later use raises NoClassDefFoundError.
        vmppro.init(1741);
    }

    @Keep
    public static final class CouponList {

        /**
         * Stored as given and may be null when the response carries no type list.
         */
        public ArrayList<CouponListResponse.TypeListModel> defaultTypeList;

        public ArrayList<CouponModel> list;

        /**
         * Paging info for this page. It may be null, so check it before reading page numbers.
         */
        public Pagination pagination;

        static {
            // A nested class has its own initializer, so this block runs when CouponList is first
            // initialized, not when the outer class is.
            vmppro.init(3255);
            vmppro.init(3254);
            vmppro.init(3253);
            vmppro.init(3252);
            vmppro.init(3251);
            vmppro.init(3250);
        }

        public CouponList() {
        }

        public final ArrayList<CouponListResponse.TypeListModel> getDefaultTypeList() {
            return this.defaultTypeList;
        }

        public final ArrayList<CouponModel> getList() {
            return this.list;
        }

        public final Pagination getPagination() {
            return this.pagination;
        }

        public final void setDefaultTypeList(ArrayList<CouponListResponse.TypeListModel> defaultTypeList) {
            this.defaultTypeList = defaultTypeList;
        }

        public final void setList(ArrayList<CouponModel> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }

    @Keep
    public static final class CouponModel implements Serializable {
        public String age_type;

        public String base_price;
        public String cdp_type_name;
        public String designee_tips;

        public String id;
        public String is_birthday_coupon;
        public String is_designee_coupon;

        public Boolean is_receive;

        public String price;
        public String sku_id;
        /**
         * Boxed, like stock_status below, so either may be null. Unboxing an absent value throws.
         */
        public Integer status;
        public Integer stock_status;

        public String sub_title;

        public String title;

        public Integer is_applicable;
        public Integer is_free;

        public String type;

        public String type_name;
        public String validity_name;

        /**
         * Typed as TravelDate here, while the detail payload uses CouponValidityDate for the same
         * field name. A value cannot be copied across directly; the other type has to be built.
         */
        public TravelDate validity_date;
        public String unapplicable_data;

        static {
            // Runs once, when CouponModel itself is first initialized. This is separate from the
            // initialization of the outer class and of CouponList.
            vmppro.init(135);
            vmppro.init(134);
            vmppro.init(133);
            vmppro.init(132);
            vmppro.init(131);
            vmppro.init(130);
            vmppro.init(129);
            vmppro.init(128);
            vmppro.init(127);
            vmppro.init(126);
            vmppro.init(125);
            vmppro.init(124);
            vmppro.init(123);
            vmppro.init(122);
            vmppro.init(121);
            vmppro.init(120);
            vmppro.init(119);
            vmppro.init(118);
            vmppro.init(117);
            vmppro.init(116);
            vmppro.init(115);
            vmppro.init(114);
            vmppro.init(113);
            vmppro.init(112);
            vmppro.init(111);
            vmppro.init(110);
            vmppro.init(109);
            vmppro.init(108);
            vmppro.init(107);
            vmppro.init(106);
            vmppro.init(105);
            vmppro.init(104);
            vmppro.init(103);
            vmppro.init(102);
            vmppro.init(101);
            vmppro.init(100);
            vmppro.init(99);
            vmppro.init(98);
            vmppro.init(97);
        }

        public final String getAge_type() {
            return this.age_type;
        }

        public final String getBase_price() {
            return this.base_price;
        }

        public final String getCdp_type_name() {
            return this.cdp_type_name;
        }

        public final String getDesignee_tips() {
            return this.designee_tips;
        }

        public final String getId() {
            return this.id;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getSku_id() {
            return this.sku_id;
        }

        public final Integer getStatus() {
            return this.status;
        }

        public final Integer getStock_status() {
            return this.stock_status;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getType() {
            return this.type;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final String getUnapplicable_data() {
            return this.unapplicable_data;
        }

        public final TravelDate getValidity_date() {
            return this.validity_date;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        /**
         * Same string test as the detail payload: only "1" is true, and null gives false because
         * areEqual is null-safe.
         */
        public final boolean isBirthdayCoupon() {
            return Intrinsics.areEqual(this.is_birthday_coupon, "1");
        }

        public final boolean isDesigneeCoupon() {
            return Intrinsics.areEqual(this.is_designee_coupon, "1");
        }

        public final Integer is_applicable() {
            return this.is_applicable;
        }

        public final String is_birthday_coupon() {
            return this.is_birthday_coupon;
        }

        public final String is_designee_coupon() {
            return this.is_designee_coupon;
        }

        public final Integer is_free() {
            return this.is_free;
        }

        public final Boolean is_receive() {
            return this.is_receive;
        }

        /**
         * There are no setters for age_type, cdp_type_name, designee_tips, is_birthday_coupon or
         * is_designee_coupon. Those fields are written only through their public fields.
         */
        public final void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public final void setStatus(Integer status) {
            this.status = status;
        }

        public final void setStock_status(Integer stock_status) {
            this.stock_status = stock_status;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final void setUnapplicable_data(String unapplicable_data) {
            this.unapplicable_data = unapplicable_data;
        }

        public final void setValidity_date(TravelDate travelDate) {
            this.validity_date = travelDate;
        }

        public final void setValidity_name(String validity_name) {
            this.validity_name = validity_name;
        }

        public final void set_applicable(Integer is_applicable) {
            this.is_applicable = is_applicable;
        }

        public final void set_free(Integer is_free) {
            this.is_free = is_free;
        }

        public final void set_receive(Boolean is_receive) {
            this.is_receive = is_receive;
        }

        public CouponModel() {
        }
    }

    /**
     * Keeps start and end as raw strings with no parsing or ordering check, so end may come before
     * start, and either may be null.
     */
    @Keep
    public static final class CouponValidityDate implements Serializable {

        public String end;

        public String start;

        static {
            // Runs when this class is first instantiated or one of its static members is used.
            // Because the detail response reuses this type, that can happen there even if the list
            // response is never loaded.
            vmppro.init(4160);
            vmppro.init(4159);
            vmppro.init(4158);
            vmppro.init(4157);
        }

        public CouponValidityDate() {
        }

        public final String getEnd() {
            return this.end;
        }

        public final String getStart() {
            return this.start;
        }

        public final void setEnd(String end) {
            this.end = end;
        }

        public final void setStart(String start) {
            this.start = start;
        }
    }

    public CouponMallListResponse() {
    }

    /**
     * There is no setter, so data is assigned through the public field and stays null until then.
     */
    public final CouponList getData() {
        return this.data;
    }
}
