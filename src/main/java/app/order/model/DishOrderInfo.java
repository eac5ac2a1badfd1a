/*
 * Read-only contract for a dish order's summary fields, from shop and address to dishes and total
 * price, declared as getters only.
 */
package app.order.model;

import com.torbetix.app.orderfood.model.DishesListItem;

import java.util.List;

public interface DishOrderInfo {
   String getAddress();

   String getCreateTime();

   List<DishesListItem> getDishes();

   String getOrderId();

   String getOrderNo();

   String getPayType();

   String getPhone();

   String getRemark();

   String getShopName();

   String getStatus();

   String getTotalPrice();
}
