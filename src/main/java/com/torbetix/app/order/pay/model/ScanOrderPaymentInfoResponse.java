/*
 * Response model for the payment info of a scan order, reached through three nested levels: data,
 * then its data, then response. The last level holds the trade number, pay info, amount,
 * transaction id and check id. Each level is a plain field that can be null, so
 * getData().getData().getResponse().getPay_info() throws NullPointerException if any link is null.
 * Only the two inner holders are Serializable.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class ScanOrderPaymentInfoResponse extends BaseResponse {


    /**
     * Outer link of the chain; null until set.
     */
    public OrderPaymentData data;

    @Keep
    public static final class ScanOrderPaymentResponse implements Serializable {
        public String checkId;
        public String out_trade_no;
        public String pay_info;
        /**
         * The amount arrives as a string; nothing here parses or checks it.
         */
        public String total_amt;
        public String transaction_id;


        public final String getCheckId() {
            return this.checkId;
        }

        public final String getOut_trade_no() {
            return this.out_trade_no;
        }

        public final String getPay_info() {
            return this.pay_info;
        }

        public final String getTotal_amt() {
            return this.total_amt;
        }

        public final String getTransaction_id() {
            return this.transaction_id;
        }

        public final void setCheckId(String checkId) {
            this.checkId = checkId;
        }

        public final void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public final void setPay_info(String pay_info) {
            this.pay_info = pay_info;
        }

        public final void setTotal_amt(String total_amt) {
            this.total_amt = total_amt;
        }

        public final void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }
    }

    @Keep
    public static final class OrderPaymentData {


        /**
         * Null until set, and so is response inside it; check both before reading payment fields.
         */
        public OrderPaymentInfoData data;

        public final OrderPaymentInfoData getData() {
            return this.data;
        }

        public final void setData(OrderPaymentInfoData data) {
            this.data = data;
        }
    }

    /**
     * Serializable, so this object can be placed in a Bundle or Intent. That only works while
     * ScanOrderPaymentResponse is also serializable.
     */
    @Keep
    public static final class OrderPaymentInfoData implements Serializable {

        public ScanOrderPaymentResponse response;

        public final ScanOrderPaymentResponse getResponse() {
            return this.response;
        }

        public final void setResponse(ScanOrderPaymentResponse response) {
            this.response = response;
        }
    }

    public final OrderPaymentData getData() {
        return this.data;
    }

    public final void setData(OrderPaymentData data) {
        this.data = data;
    }
}
