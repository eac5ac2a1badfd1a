/*
 * Immutable price summary for an order: discount and total amounts as strings, plus the per-room
 * HotelPriceDetail list. All five values may be null, and the no-argument constructor produces
 * exactly that.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.List;

@Keep
public final class HotelPriceResponse implements Serializable {
    public final String coupon_discounts;
    public final List<HotelPriceDetail> detail;
    public final String order_discounts;
    public final String total_discounts;
    public final String total_price;

    public HotelPriceResponse() {
        // 31 is binary 11111, which sets all five default bits in the mask constructor, so every
        // field becomes null. The final null fills the marker slot.
        this(null, null, null, null, null, 31, null);
    }

    public HotelPriceResponse(String order_discounts, String coupon_discounts, String total_discounts, String total_price, List<HotelPriceDetail> detail) {
        this.order_discounts = order_discounts;
        this.coupon_discounts = coupon_discounts;
        this.total_discounts = total_discounts;
        this.total_price = total_price;
        this.detail = detail;
    }

    public final String getCoupon_discounts() {
        return this.coupon_discounts;
    }

    public final List<HotelPriceDetail> getDetail() {
        return this.detail;
    }

    public final String getOrder_discounts() {
        return this.order_discounts;
    }

    public final String getTotal_discounts() {
        return this.total_discounts;
    }

    public final String getTotal_price() {
        return this.total_price;
    }

    public HotelPriceResponse(String order_discounts, String coupon_discounts, String total_discounts, String total_price, List detail, int mask, DefaultConstructorMarker marker) {
        // Each bit from 1 to 16 matches one argument in order, and a set bit replaces that
        // argument with null. For example, mask 5 nulls order_discounts and total_discounts.
        this((mask & 1) != 0 ? null : order_discounts, (mask & 2) != 0 ? null : coupon_discounts, (mask & 4) != 0 ? null : total_discounts, (mask & 8) != 0 ? null : total_price, (mask & 16) != 0 ? null : detail);
    }
}
