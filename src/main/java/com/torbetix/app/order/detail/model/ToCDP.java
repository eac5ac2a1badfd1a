/*
 * Holds two name strings, an order type name and a coupon type name; with no setters, values
 * arrive only through the public fields, which start as null.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class ToCDP implements Serializable {
    public String order_type_name;
    public String coupon_type_name;

    public final String getOrder_type_name() {
        return order_type_name;
    }

    public final String getCoupon_type_name() {
        return coupon_type_name;
    }
}
