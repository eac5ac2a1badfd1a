/*
 * Holds the body of a price calculation for one SKU: quantity as text, sku_id, sale channel and
 * the coupons to apply. The four-argument constructor stores values as given, and the masked
 * constructor lets callers leave out sale_channel and coupon.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.CalcCouponBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class PhotoPassPriceRequest {
    public List<CalcCouponBean> coupon;
    public String quantity;
    public String sale_channel;
    public String sku_id;

    public final List<CalcCouponBean> getCoupon() {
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

    public final void setCoupon(List<CalcCouponBean> coupon) {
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

    /**
     * Applies no defaults: unlike PhotoOrderRequest, which presets "App", passing null here leaves
     * sale_channel null.
     */
    public PhotoPassPriceRequest(String quantity, String sku_id, String sale_channel, List<CalcCouponBean> coupon) {
        this.quantity = quantity;
        this.sku_id = sku_id;
        this.sale_channel = sale_channel;
        this.coupon = coupon;
    }

    // Default-argument constructor: bit 4 defaults sale_channel to "App", bit 8 defaults coupon to null.
    public PhotoPassPriceRequest(String quantity, String skuId, String saleChannel, List list, int mask, DefaultConstructorMarker marker) {
        // Example: mask 12 (4 + 8) with saleChannel "X" and a list gives sale_channel "App" and
        // coupon null; bits 1 and 2 are never tested, so quantity and skuId always pass through
        // unchanged.
        this(quantity, skuId, (mask & 4) != 0 ? "App" : saleChannel, (mask & 8) != 0 ? null : list);
    }
}
