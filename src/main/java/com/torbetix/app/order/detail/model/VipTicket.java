/*
 * Holds a VIP ticket's quantity and service_time, both as strings rather than numbers, so this
 * class does no parsing or range check, and either value is null until set.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class VipTicket implements Serializable {
    public String quantity;
    public String service_time;

    public final String getQuantity() {
        return this.quantity;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final String getService_time() {
        return this.service_time;
    }

    public final void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
