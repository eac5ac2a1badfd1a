/*
 * Holds a network response, as a BaseResponse subclass, whose data carries ticket order detail,
 * payment-type promotion lists, an international-payment switch, a renewal flag and an expiration
 * text. CashierPromotionData and PromotionData implement Serializable, so the payload can be
 * written with Java serialization. Callers reach the nested list through getData().getPromotion().
 * Each step can yield null.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketInfoData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Explain: 门票支付前数据
 */
@Keep
public final class CashierPromotionResponse extends BaseResponse {
    /**
     * Null until assigned, so callers must check it before reading the nested fields.
     */
    public CashierPromotionData data;

    /**
     * Serializable, so the TicketInfoData held in order_detail must be serializable too, or
     * writing an instance throws.
     */
    @Keep
    public static final class CashierPromotionData implements Serializable{
        public TicketInfoData order_detail;
        public java.util.ArrayList<PromotionData> promotion;
        /**
         * Boxed Integer, so it stays null when no value is set; compare it with a null check
         * before unboxing.
         */
        public Integer pay_international_switch;
        /**
         * Declared final with 0, so isRenewalOrder reports true only when this field holds 1.
         */
        public final Integer is_renewal_order = 0; //1续费订单重新支付
        /**
         * Empty until the response sets it.
         */
        public String expiration_date_lan = "";

        public final String getExpiration_date_lan(){
            return expiration_date_lan;
        }

        /**
         * The null check stops unboxing a null Integer from throwing; for example 1 gives true,
         * while 0 or null gives false.
         */
        public final boolean isRenewalOrder(){
            if (is_renewal_order != null && is_renewal_order == 1){
                return true;
            }
            return false;
        }

        public final Integer is_renewal_order(){
            return is_renewal_order;
        }

        public final TicketInfoData getOrder_detail() {
            return this.order_detail;
        }

        /**
         * Hands back the stored list itself, not a copy, so caller edits change this object.
         */
        public final java.util.ArrayList<PromotionData> getPromotion() {
            return this.promotion;
        }

        public final void setOrder_detail(TicketInfoData order_detail) {
            this.order_detail = order_detail;
        }

        public final void setPromotion(java.util.ArrayList<PromotionData> promotion) {
            this.promotion = promotion;
        }

        public final Integer getPay_international_switch() {
            return pay_international_switch;
        }

        public final void setPay_international_switch(Integer pay_international_switch) {
            this.pay_international_switch = pay_international_switch;
        }
    }

    /**
     * Pairs one pay_type string with a list of value strings; it is a separate type from
     * OrderScanPromotionResponse.PromotionData even though the fields match.
     */
    @Keep
    public static final class PromotionData implements Serializable{
        public String pay_type;
        public ArrayList<String> value;

        public final String getPay_type() {
            return this.pay_type;
        }

        public final ArrayList<String> getValue() {
            return this.value;
        }

        public final void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public final void setValue(ArrayList<String> value) {
            this.value = value;
        }
    }

    public final CashierPromotionData getData() {
        return this.data;
    }

    public final void setData(CashierPromotionData data) {
        this.data = data;
    }
}
