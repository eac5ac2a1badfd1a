/*
 * Builds a new list on each call: three refund reasons read from string resources, in the order
 * plan change, repeat, other.
 */
package app.order.model;

import com.torbetix.app.R;

import app.util.AppNative;

import java.util.ArrayList;
import java.util.List;

public final class RefundReasonProvider {

   public static final List<RefundReasonItem> buildRefundReasons() {
      List<RefundReasonItem> list = new ArrayList<>();
      RefundReasonItem item = new RefundReasonItem();
      item.setReason(AppNative.getString(R.string.refund_choose_reason_plan_change));
      list.add(item);
      item = new RefundReasonItem();
      item.setReason(AppNative.getString(R.string.refund_choose_reason_repeat));
      list.add(item);
      item = new RefundReasonItem();
      item.setReason(AppNative.getString(R.string.refund_choose_reason_other));
      // Only the last entry, the other reason, starts selected; the first two keep the false
      // default.
      item.setSelected(true);
      list.add(item);
      return list;
   }
}
