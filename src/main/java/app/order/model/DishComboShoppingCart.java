/*
 * Value object that pairs an isAdd flag with combo price data. Its equality, hash and text are all
 * built from these two fields.
 */
package app.order.model;

import com.torbetix.app.orderfood.model.OrderPriceData;

import kotlin.jvm.internal.Intrinsics;

public final class DishComboShoppingCart {
   public boolean isAdd;
   public OrderPriceData orderComboPriceData;

   public DishComboShoppingCart(boolean isAdd, OrderPriceData orderComboPriceData) {
      this.isAdd = isAdd;
      this.orderComboPriceData = orderComboPriceData;
   }

   public final OrderPriceData getOrderComboPriceData() {
      return this.orderComboPriceData;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once. Otherwise the other object must be this class with the
      // same flag and the same price data. Price data is compared null-safely, so two nulls match.
      if (this != other) {
         if (other instanceof DishComboShoppingCart) {
            DishComboShoppingCart cart = (DishComboShoppingCart)other;
            if (this.isAdd != cart.isAdd || !Intrinsics.areEqual(this.orderComboPriceData, cart.orderComboPriceData)) {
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

      OrderPriceData priceData = this.orderComboPriceData;
      int priceHash = 0;
      if (priceData != null) {
         priceHash = priceData.hashCode();
      }

      // The hash is the flag (1 or 0) times 31 plus the price hash, or 0 when the price data is
      // null; for example, isAdd true with null price data gives 31. Both fields are public and
      // mutable, so changing one after the object is stored in a hash set changes its hash.
      return addHash * 31 + priceHash;
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("DishComboShoppingCart(isAdd=");
      sb.append(this.isAdd);
      sb.append(", orderComboPriceData=");
      sb.append(this.orderComboPriceData);
      sb.append(")");
      return sb.toString();
   }
}
