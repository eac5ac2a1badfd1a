/*
 * Request body for moving an existing order to a new dining time; the order number identifies
 * which order. Both fields have no default and start as null.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderChangeMealTimeRequest implements Serializable {
    public String diningTime;
    public String orderSn;

    public final String getDiningTime() {
        return this.diningTime;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final void setDiningTime(String value) {
        this.diningTime = value;
    }

    public final void setOrderSn(String value) {
        this.orderSn = value;
    }
}
