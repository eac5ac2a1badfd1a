/*
 * Holds the request body for an order payment: one pay_type string, null until it is set.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

/**
 * @Explain: 订单支付信息
 */
@Keep
public final class OrderPaymentRequest {
    public String pay_type;

    public final String getPay_type() {
        return this.pay_type;
    }

    public final void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
