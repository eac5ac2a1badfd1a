/*
 * Response model whose data part carries one numeric payment status, pay_status.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class PaymentStatusResponse extends BaseResponse {


    public PaymentStatusData data;


    @Keep
    public static final class PaymentStatusData {
        /**
         * A boxed Integer, so it can be null; unboxing it to an int without a check throws
         * NullPointerException.
         */
        public Integer pay_status;


        public final Integer getPay_status() {
            return this.pay_status;
        }

        public final void setPay_status(Integer pay_status) {
            this.pay_status = pay_status;
        }
    }

    public final PaymentStatusData getData() {
        return this.data;
    }

    public final void setData(PaymentStatusData data) {
        this.data = data;
    }
}
