/*
 * Click handler for the detail screen's AI customer service entry: invoke records the
 * "click_package_order_details_ai_customer" tracking event, then opens the customer service screen
 * from the held activity.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.ai.CustomerServiceActivity;
import app.order.detail.track.OrderTracker;

public final class ActivityCloseAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       OrderTracker.INSTANCE.trackOrderEvent("click_package_order_details_ai_customer");
       CustomerServiceActivity.Companion.start(this.activity);
   }

   @Override
   public Object invoke() {
       // The Kotlin Function0 contract needs a return value, so the work runs in invoke_2 and Unit
       // is returned.
       invoke_2();
       return Unit.INSTANCE;
   }

   public ActivityCloseAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(3242);
      vmppro.init(3241);
   }
}
