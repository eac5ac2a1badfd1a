/*
 * Holds the payment-method promotions for a scan-to-pay order: a BaseResponse subclass whose data
 * holds PromotionData entries and an international-payment switch. Both nested types implement
 * Serializable. This PromotionData is a different class from
 * CashierPromotionResponse.PromotionData, so the two cannot be assigned to each other despite
 * matching fields.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Explain: 扫码支付--支付方式优惠
 */
@Keep
public final class OrderScanPromotionResponse extends BaseResponse {
    /**
     * Null until assigned; check it before reading promotions.
     */
    public OrderScanPromotionData data;

    @Keep
    public static final class OrderScanPromotionData implements Serializable {
        public java.util.ArrayList<PromotionData> promotion;
        /**
         * Boxed, so it may be null; check it before comparing with an int.
         */
        public Integer pay_international_switch;

        public final Integer getPay_international_switch() {
            return pay_international_switch;
        }

        public final void setPay_international_switch(Integer pay_international_switch) {
            this.pay_international_switch = pay_international_switch;
        }

        public final java.util.ArrayList<PromotionData> getPromotion() {
            return this.promotion;
        }

        public final void setPromotion(java.util.ArrayList<PromotionData> promotion) {
            this.promotion = promotion;
        }
    }

    @Keep
    public static final class PromotionData implements Serializable {
        public String pay_type;
        /**
         * Several value strings can belong to one pay_type; the list may be null.
         */
        public java.util.ArrayList<String> value;

        public final String getPay_type() {
            return this.pay_type;
        }

        public final java.util.ArrayList<String> getValue() {
            return this.value;
        }

        public final void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public final void setValue(java.util.ArrayList<String> value) {
            this.value = value;

        }
    }

    public final OrderScanPromotionData getData() {
        return this.data;
    }

    public final void setData(OrderScanPromotionData data) {
        this.data = data;
    }
}
