/*
 * Parcelable request body for a package-ticket price calculation. It carries identifiers, the
 * sales channel, visit and check-in dates, service time, chosen coupons, ticket items and an
 * original ticket code. writeToParcel and the Parcel constructor must list the fields in the same
 * order, because a Parcel is read back by position. Android uses the CREATOR instance to rebuild
 * the object from a parcel.
 */
package com.torbetix.app.ticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品套票试算
 */
@Keep
public final class Calculation implements Parcelable {

    /**
     * Parcelable requires a public static field named CREATOR; here the field's type is the nested
     * class of the same name.
     */
    public static final CREATOR CREATOR = new CREATOR();

    public String code;

    /**
     * 名称
     */
    public String name;

    public String bizId;

    /**
     * 售卖渠道
     */
    public String sale_channel = "App";

    /**
     * 游玩起始日期
     */
    public String visit_start_time;

    /**
     * 入住日期
     */
    public String check_in_date;

    /**
     * 游玩服务时间
     */
    public String service_time;

    /**
     * 优惠券信息
     */
    public ArrayList<CalcCouponBean> coupon = new ArrayList<>();

    /**
     * 产品信息
     */
    public List<Ticket> ticket = (List) (new ArrayList());


    /**
     * 原票号
     */
    public String old_ticket_code;

    /**
     * Running this constructor applies the field initializers: sale_channel starts as App, and
     * coupon and ticket start as empty lists. The Parcel constructor relies on this.
     */
    public Calculation() {
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }



    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public final String getVisit_start_time() {
        return this.visit_start_time;
    }

    public final void setVisit_start_time(String visit_start_time) {
        this.visit_start_time = visit_start_time;
    }

    public final String getCheck_in_date() {
        return this.check_in_date;
    }

    public final void setCheck_in_date(String check_in_date) {
        this.check_in_date = check_in_date;
    }

    public final String getService_time() {
        return this.service_time;
    }

    public final void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public final ArrayList<CalcCouponBean> getCoupon() {
        return this.coupon;
    }

    public final void setCoupon(ArrayList<CalcCouponBean> coupon) {
        this.coupon = coupon;
    }

    public final List<Ticket> getTicket() {
        return this.ticket;
    }

    public final void setTicket(List<Ticket> ticket) {
        this.ticket = ticket;
    }

    public final String getOld_ticket_code() {
        return this.old_ticket_code;
    }

    public final void setOld_ticket_code(String old_ticket_code) {
        this.old_ticket_code = old_ticket_code;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Every field goes into the parcel, including coupons and tickets, so a parcel round trip
     * keeps them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.name);
        parcel.writeString(this.bizId);
        parcel.writeString(this.sale_channel);
        parcel.writeString(this.visit_start_time);
        parcel.writeString(this.check_in_date);
        parcel.writeString(this.service_time);
        // writeList writes the size followed by each element, so every element must be a type a
        // Parcel can write.
        parcel.writeList(this.coupon);
        parcel.writeList(this.ticket);
        parcel.writeString(this.old_ticket_code);
    }

    public Calculation(Parcel parcel) {
        // Calls the no-argument constructor first so that the coupon and ticket lists exist before
        // readList fills them.
        this();
        this.code = parcel.readString();
        this.name = parcel.readString();
        this.bizId = parcel.readString();
        // Replaces the App default with whatever value was written, which is null if the sender
        // held null.
        this.sale_channel = parcel.readString();
        this.visit_start_time = parcel.readString();
        this.check_in_date = parcel.readString();
        this.service_time = parcel.readString();
        // readList appends into the existing list and resolves element classes through this
        // class's loader. If this order differs from writeToParcel, every later value is misread.
        parcel.readList(this.coupon, Calculation.class.getClassLoader());
        parcel.readList(this.ticket, Calculation.class.getClassLoader());
        this.old_ticket_code = parcel.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<Calculation> {
        @Override
        public Calculation createFromParcel(Parcel parcel) {
            return new Calculation(parcel);
        }

        @Override
        public Calculation[] newArray(int size) {
            return new Calculation[size];
        }

        public CREATOR() {
        }
    }
}
