/*
 * Read-only view of an order's details. Without extending DishOrderInfo, it declares every getter
 * that interface has, plus cancel and refund data. Its boxed Boolean, Integer and Long return
 * types can carry null.
 */
package app.order.model;

import com.torbetix.app.order.detail.model.RefundCancelData;
import com.torbetix.app.orderfood.model.DishesListItem;

import java.util.List;

public interface OrderDetailInfo {
   String getAddress();

   Boolean getCanCancel();

   Boolean getCanRefund();

   String getCreateTime();

   List<DishesListItem> getDishes();

   String getOrderId();

   String getOrderNo();

   String getPayType();

   String getPhone();

   List<RefundCancelData> getRefundCancelList();

   Integer getRefundCount();

   String getRefundMessage();

   String getRefundNo();

   String getRefundReason();

   Integer getRefundStatus();

   Long getRefundTopUpCash();

   String getRefundTopUpTime();

   String getRemark();

   String getShopName();

   String getStatus();

   String getTotalPrice();
}
