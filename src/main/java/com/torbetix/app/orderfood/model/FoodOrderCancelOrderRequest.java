/*
 * Request body for cancelling an order. It carries only the order number, which stays null until
 * setOrderSn assigns it.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderCancelOrderRequest implements Serializable {
    public String orderSn;

    public FoodOrderCancelOrderRequest() {
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final void setOrderSn(String value) {
        this.orderSn = value;
    }
}
