/*
 * Response model whose data part holds Response, which in turn holds one PayInfo string.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class TestPaymentInfoResponse extends BaseResponse {


    /**
     * Null until set, and Response inside it can be null too, so check both before getPayInfo.
     */
    public OrderPaymentInfoData data;

    /**
     * A different type from ScanOrderPaymentInfoResponse.OrderPaymentInfoData despite the same
     * simple name, so references must name the outer class to pick the right one.
     */
    @Keep
    public static final class OrderPaymentInfoData {


        public OrderPaymentInfoDataResponse Response;

        public final OrderPaymentInfoDataResponse getResponse() {
            return this.Response;
        }

        public final void setResponse(OrderPaymentInfoDataResponse response) {
            this.Response = response;
        }
    }

    @Keep
    public static final class OrderPaymentInfoDataResponse {


        public String PayInfo;

        public final String getPayInfo() {
            return this.PayInfo;
        }

        public final void setPayInfo(String str) {
            this.PayInfo = str;
        }
    }

    public final OrderPaymentInfoData getData() {
        return this.data;
    }

    public final void setData(OrderPaymentInfoData data) {
        this.data = data;
    }
}
