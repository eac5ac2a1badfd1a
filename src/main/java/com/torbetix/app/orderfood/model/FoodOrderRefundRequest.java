/*
 * Request body for a refund, carrying the order serial number, the reason and the channel, each
 * with a getter and setter.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderRefundRequest implements Serializable {

    public String orderSn;

    public String refundReason;

    /**
     * refundChannel is the only field with a default, a fixed literal assigned at construction,
     * and setRefundChannel replaces it. orderSn and refundReason start null.
     */
    public String refundChannel = "APP\u7aef";

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final String getRefundChannel() {
        return this.refundChannel;
    }

    public final String getRefundReason() {
        return this.refundReason;
    }

    public final void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public final void setRefundChannel(String refundChannel) {
        this.refundChannel = refundChannel;
    }

    public final void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
