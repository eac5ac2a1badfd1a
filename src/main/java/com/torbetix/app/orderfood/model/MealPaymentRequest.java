/*
 * Request body for paying an order, carrying the order serial number, a pay channel and two
 * channel app ids, all strings with getters and setters.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

@Keep
public final class MealPaymentRequest {

    /**
     * No field has a default, so all four are null until set, and nothing here checks that any of
     * them is filled.
     */
    public String channelAppId;

    public String channelSubAppid;

    public String orderSn;

    public String payChannel;

    public final String getChannelAppId() {
        return this.channelAppId;
    }

    public final String getChannelSubAppid() {
        return this.channelSubAppid;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final String getPayChannel() {
        return this.payChannel;
    }

    public final void setChannelAppId(String channelAppId) {
        this.channelAppId = channelAppId;
    }

    public final void setChannelSubAppid(String channelSubAppid) {
        this.channelSubAppid = channelSubAppid;
    }

    public final void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public final void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }
}
