/*
 * Holds the response carrying payment info for an order: a BaseResponse subclass whose data wraps
 * one pay_info string. Both data and pay_info start as null.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

/**
 * @Explain: 门票支付信息
 */
@Keep
public final class OrderPaymentInfoResponse extends BaseResponse {
    public OrderPaymentInfoData data;

    @Keep
    public static final class OrderPaymentInfoData {
        /**
         * Kept as one opaque string; nothing here parses or checks it.
         */
        public String pay_info;

        public final String getPay_info() {
            return this.pay_info;
        }

        public final void setPay_info(String pay_info) {
            this.pay_info = pay_info;
        }
    }

    public final OrderPaymentInfoData getData() {
        return this.data;
    }

    public final void setData(OrderPaymentInfoData data) {
        this.data = data;
    }
}
