/*
 * Carries the priced result of a photo pass purchase: the BaseResponse envelope plus a
 * PhotoCalculationData with item name, unit price, quantity, promotion and coupon discounts and
 * the total. Every amount arrives as a String, so any arithmetic or formatting is done by the
 * caller after parsing.
 */
package com.torbetix.app.photopass.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;

@Keep
public final class PhotoPassCalculationResponse extends BaseResponse {
    public PhotoCalculationData data;

    public final PhotoCalculationData getData() {
        return this.data;
    }

    public final void setData(PhotoCalculationData photoCalculationData) {
        this.data = photoCalculationData;
    }

    /**
     * Implements Serializable so the whole result can go wherever java.io.Serializable is
     * accepted, such as an Intent extra; all six fields are Strings, which serialize with no extra
     * handling.
     */
    @Keep
    public static final class PhotoCalculationData implements Serializable {
        /**
         * No field here has an initializer, so each is null until assigned; parse only after a
         * null check, since new BigDecimal((String) null) throws NullPointerException.
         */
        public String coupon_discounts;
        public String name;
        public String price;
        public String promotion_discounts;
        public String quantity;
        public String total_price;

        public final String getCoupon_discounts() {
            return this.coupon_discounts;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getPromotion_discounts() {
            return this.promotion_discounts;
        }

        public final String getQuantity() {
            return this.quantity;
        }

        public final String getTotal_price() {
            return this.total_price;
        }

        public final void setCoupon_discounts(String coupon_discounts) {
            this.coupon_discounts = coupon_discounts;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setPromotion_discounts(String promotion_discounts) {
            this.promotion_discounts = promotion_discounts;
        }

        public final void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public final void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
