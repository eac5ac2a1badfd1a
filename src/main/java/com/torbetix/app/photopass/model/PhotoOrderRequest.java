/*
 * Holds the body of a photo pass order: one SKU id, a quantity kept as text, the coupons to apply
 * and a sale channel. PhotoPassOrderModelKt.getOrderRequest fills coupon, sku_id and quantity;
 * until then coupon and quantity are null and sku_id is empty.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.CalcCouponBean;

import java.util.ArrayList;

@Keep
public final class PhotoOrderRequest {
    public ArrayList<CalcCouponBean> coupon;
    public String quantity;
    public String sku_id = "";
    /**
     * Starts as "App" and stays so unless setSale_channel changes it, since getOrderRequest never
     * sets it.
     */
    public String sale_channel = "App";

    public final ArrayList<CalcCouponBean> getCoupon() {
        return this.coupon;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final String getSku_id() {
        return this.sku_id;
    }

    public final void setCoupon(ArrayList<CalcCouponBean> coupon) {
        this.coupon = coupon;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public final void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
