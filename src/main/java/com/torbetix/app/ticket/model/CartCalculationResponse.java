/*
 * Response model for a cart price calculation, wrapping a CartCalculationData in the shared
 * BaseResponse envelope. The data holds totals and discount amounts, plus one
 * CartCalculationDetail per priced product with its ticket codes and quantity. Every amount and
 * count is a plain String, so callers must parse them; nothing in this class checks or computes
 * values.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class CartCalculationResponse extends BaseResponse {

   /**
    * Null until set or filled in from the response; callers should check it before reading totals.
    */
   public CartCalculationResponse.CartCalculationData data;

   public final CartCalculationResponse.CartCalculationData getData() {
      return this.data;
   }

   public final void setData(CartCalculationResponse.CartCalculationData data) {
      this.data = data;
   }

   /**
    * Calculation totals. Each discount is a separate string, and nothing in this class relates
    * them to total_price or to each other.
    */
   @Keep
   public static final class CartCalculationData implements Serializable {

      public String total_price;

      public String order_discounts;

      public String renewal_equity_id;

      public String coupon_discounts;

      public String total_discounts;

      public String use_coupon_discounts;

      /**
       * Per-product lines. This can be null when the response omits it, because no initializer
       * creates the list.
       */
      public ArrayList<CartCalculationResponse.CartCalculationDetail> detail;

      public final String getTotal_price() {
         return this.total_price;
      }

      public final void setTotal_price(String total_price) {
         this.total_price = total_price;
      }

      public final String getOrder_discounts() {
         return this.order_discounts;
      }

      public final void setOrder_discounts(String order_discounts) {
         this.order_discounts = order_discounts;
      }

      public final String getRenewal_equity_id() {
         return this.renewal_equity_id;
      }

      public final void setRenewal_equity_id(String renewal_equity_id) {
         this.renewal_equity_id = renewal_equity_id;
      }

      public final String getCoupon_discounts() {
         return this.coupon_discounts;
      }

      public final void setCoupon_discounts(String coupon_discounts) {
         this.coupon_discounts = coupon_discounts;
      }

      public final String getTotal_discounts() {
         return this.total_discounts;
      }

      public final void setTotal_discounts(String total_discounts) {
         this.total_discounts = total_discounts;
      }

      public final String getUse_coupon_discounts() {
         return this.use_coupon_discounts;
      }

      public final void setUse_coupon_discounts(String use_coupon_discounts) {
         this.use_coupon_discounts = use_coupon_discounts;
      }

      public final ArrayList<CartCalculationResponse.CartCalculationDetail> getDetail() {
         return this.detail;
      }

      public final void setDetail(ArrayList<CartCalculationResponse.CartCalculationDetail> detail) {
         this.detail = detail;
      }
   }

   /**
    * 产品详情
    */
   @Keep
   public static final class CartCalculationDetail implements Serializable {

      /**
       * price and service_fee are kept as separate strings; no per-line total is derived here.
       */
      public String name;

      public String price;

      public String service_fee;

      public String product_code;

      /**
       * Ticket codes for one product line; this class does not tie the list's size to quantity.
       */
      public ArrayList<String> ticket_code;

      public String ticket_type_id;

      /**
       * Kept as a string even though it is a count, so it must be parsed before any arithmetic.
       */
      public String quantity;

      public final String getName() {
         return this.name;
      }

      public final void setName(String name) {
         this.name = name;
      }

      public final String getPrice() {
         return this.price;
      }

      public final void setPrice(String price) {
         this.price = price;
      }

      public final String getService_fee() {
         return this.service_fee;
      }

      public final void setService_fee(String service_fee) {
         this.service_fee = service_fee;
      }

      public final String getProduct_code() {
         return this.product_code;
      }

      public final void setProduct_code(String product_code) {
         this.product_code = product_code;
      }

      public final ArrayList<String> getTicket_code() {
         return this.ticket_code;
      }

      public final void setTicket_code(ArrayList<String> ticket_code) {
         this.ticket_code = ticket_code;
      }

      public final String getTicket_type_id() {
         return this.ticket_type_id;
      }

      public final void setTicket_type_id(String ticket_type_id) {
         this.ticket_type_id = ticket_type_id;
      }

      public final String getQuantity() {
         return this.quantity;
      }

      public final void setQuantity(String quantity) {
         this.quantity = quantity;
      }
   }
}
