/*
 * Response wrapper whose data payload holds a priced summary for one coupon line. Quantity is a
 * boxed Integer, while the coupon count and every money amount are strings. The outer class has
 * only a getter for data, so the payload is set through the public field, and any nested field can
 * be null when absent.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class CouponChangeNumResponse extends BaseResponse {
    /**
     * There is no setter, so this is assigned directly through the public field and stays null
     * until then.
     */
    public CouponChangeNumData data;

    public final CouponChangeNumData getData() {
        return this.data;
    }

    @Keep
    public static final class CouponChangeNumData {
        /**
         * All amount fields are strings. Any arithmetic on them must parse them at the call site,
         * and a null or non-numeric value has to be handled there.
         */
        public String coupon_discounts;
        public String coupon_num;
        public String price;
        public String promotion_discounts;
        /**
         * The only numeric field, and it is boxed, so it may be null. Unboxing it while it is
         * absent throws.
         */
        public Integer quantity;
        public String serve_price;
        public String sku_name;
        public String sub_total;
        public String title;
        public String total_discounts;
        public String total_price;

        public final String getCoupon_discounts() {
            return this.coupon_discounts;
        }

        public final String getCoupon_num() {
            return this.coupon_num;
        }

        public final String getPrice() {
            return this.price;
        }

        public final String getPromotion_discounts() {
            return this.promotion_discounts;
        }

        public final Integer getQuantity() {
            return this.quantity;
        }

        public final String getServe_price() {
            return this.serve_price;
        }

        public final String getSku_name() {
            return this.sku_name;
        }

        public final String getSub_total() {
            return this.sub_total;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getTotal_discounts() {
            return this.total_discounts;
        }

        public final String getTotal_price() {
            return this.total_price;
        }

        public final void setCoupon_discounts(String coupon_discounts) {
            this.coupon_discounts = coupon_discounts;
        }

        public final void setCoupon_num(String coupon_num) {
            this.coupon_num = coupon_num;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final void setPromotion_discounts(String promotion_discounts) {
            this.promotion_discounts = promotion_discounts;
        }

        public final void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public final void setServe_price(String serve_price) {
            this.serve_price = serve_price;
        }

        public final void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public final void setSub_total(String sub_total) {
            this.sub_total = sub_total;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setTotal_discounts(String total_discounts) {
            this.total_discounts = total_discounts;
        }

        public final void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
