package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.network.model.TravelDate;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class CouponMallListResponse extends BaseResponse {

    public CouponList data;

    // Registers the natively protected method bodies
    static {
        // Must stay in the static initializer so it runs before getData is first used.
        vmppro.init(1741);
    }

    @Keep
    public static final class CouponList {

        public ArrayList<CouponListResponse.TypeListModel> defaultTypeList;

        public ArrayList<CouponModel> list;

        public Pagination pagination;

        static {
            // One registration per native method of this class, six in all. A method added or
            // removed here needs a matching change.
            vmppro.init(3255);
            vmppro.init(3254);
            vmppro.init(3253);
            vmppro.init(3252);
            vmppro.init(3251);
            vmppro.init(3250);
        }

        public CouponList() {
        }

        public final native ArrayList<CouponListResponse.TypeListModel> getDefaultTypeList();

        public final native ArrayList<CouponModel> getList();

        public final native Pagination getPagination();

        public final native void setDefaultTypeList(ArrayList<CouponListResponse.TypeListModel> defaultTypeList);

        public final native void setList(ArrayList<CouponModel> list);

        public final native void setPagination(Pagination pagination);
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
        public Integer status;
        public Integer stock_status;

        public String sub_title;

        public String title;

        public Integer is_applicable;
        public Integer is_free;

        public String type;

        public String type_name;
        public String validity_name;

        public TravelDate validity_date;
        public String unapplicable_data;

        static {
            // One registration for each native method below. Keep the count in step with the
            // method list.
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

        public final native String getAge_type();

        public final native String getBase_price();

        public final native String getCdp_type_name();

        public final native String getDesignee_tips();

        public final native String getId();

        public final native String getPrice();

        public final native String getSku_id();

        public final native Integer getStatus();

        public final native Integer getStock_status();

        public final native String getSub_title();

        public final native String getTitle();

        public final native String getType();

        public final native String getType_name();

        public final native String getUnapplicable_data();

        public final native TravelDate getValidity_date();

        public final native String getValidity_name();

        public final native boolean isBirthdayCoupon();

        public final native boolean isDesigneeCoupon();

        public final native Integer is_applicable();

        public final native String is_birthday_coupon();

        public final native String is_designee_coupon();

        public final native Integer is_free();

        public final native Boolean is_receive();

        public final native void setBase_price(String base_price);

        public final native void setId(String id);

        public final native void setPrice(String price);

        public final native void setSku_id(String sku_id);

        public final native void setStatus(Integer status);

        public final native void setStock_status(Integer stock_status);

        public final native void setSub_title(String sub_title);

        public final native void setTitle(String title);

        public final native void setType(String type);

        public final native void setType_name(String type_name);

        public final native void setUnapplicable_data(String unapplicable_data);

        public final native void setValidity_date(TravelDate travelDate);

        public final native void setValidity_name(String validity_name);

        public final native void set_applicable(Integer is_applicable);

        public final native void set_free(Integer is_free);

        public final native void set_receive(Boolean is_receive);

        public CouponModel() {
        }
    }

    @Keep
    public static final class CouponValidityDate implements Serializable {

        public String end;

        public String start;

        static {
            vmppro.init(4160);
            vmppro.init(4159);
            vmppro.init(4158);
            vmppro.init(4157);
        }

        public CouponValidityDate() {
        }

        public final native String getEnd();

        public final native String getStart();

        public final native void setEnd(String end);

        public final native void setStart(String start);
    }

    public CouponMallListResponse() {
    }

    public final native CouponList getData();
}
