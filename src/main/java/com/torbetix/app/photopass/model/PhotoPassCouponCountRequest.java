/*
 * Holds the fields of a coupon-count request for one SKU: a quantity as text, a sku_id and a sale
 * channel preset to "App". Unlike PhotoOrderRequest it implements Serializable.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class PhotoPassCouponCountRequest implements Serializable {
    public String quantity;
    public String sale_channel = "App";
    /**
     * Unlike PhotoOrderRequest.sku_id this starts null, not empty, so it must be set before the
     * request is used.
     */
    public String sku_id;

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getSale_channel() {
        return this.sale_channel;
    }

    public final String getSku_id() {
        return this.sku_id;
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
