/*
 * Holds an isAdd flag together with order price data. equals, hashCode and toString each use both
 * fields.
 */
package app.order.model;

import com.torbetix.app.orderfood.model.OrderPriceData;

import kotlin.jvm.internal.Intrinsics;

public final class DishShoppingCart {
   public boolean isAdd;
   public OrderPriceData orderPriceData;

   public DishShoppingCart(boolean isAdd, OrderPriceData orderPriceData) {
      this.isAdd = isAdd;
      this.orderPriceData = orderPriceData;
   }

   public final OrderPriceData getOrderPriceData() {
      return this.orderPriceData;
   }

   @Override
   public boolean equals(Object other) {
      // Equal when it is the same instance, or another DishShoppingCart with a matching flag and
      // price data. Intrinsics.areEqual treats two null price data values as equal.
      if (this != other) {
         if (other instanceof DishShoppingCart) {
            DishShoppingCart cart = (DishShoppingCart)other;
            if (this.isAdd != cart.isAdd || !Intrinsics.areEqual(this.orderPriceData, cart.orderPriceData)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      int addHash;
      if (this.isAdd) {
         addHash = 1;
      } else {
         addHash = 0;
      }

      OrderPriceData priceData = this.orderPriceData;
      int priceHash;
      if (priceData != null) {
         priceHash = priceData.hashCode();
      } else {
         priceHash = 0;
      }

      // The hash combines both fields as flag times 31 plus the price hash, with null counted as
      // 0; for example, isAdd false with null data gives 0. The fields are public, so mutating
      // them changes the hash of an object that is already stored.
      return addHash * 31 + priceHash;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("DishShoppingCart(isAdd=");
      sb.append(this.isAdd);
      sb.append(", orderPriceData=");
      sb.append(this.orderPriceData);
      sb.append(")");
      return sb.toString();
   }
}
