/*
 * Callback the detail screen hands to OrderDetailHelper.showInvoice; when run it only sets the
 * activity's clickEInvoice flag, and onResume later clears that flag and reloads the order once.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ActivityRefreshAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       // The invoice page opened: reload on return.
       PackageOrderDetailActivity._access$setClickEInvoice$p(this.activity, true);
   }

   @Override
   public Object invoke() {
       // Returns Unit as Function0 requires; the flag write is the only effect.
       invoke_2();
       return Unit.INSTANCE;
   }

   public ActivityRefreshAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(6404);
      vmppro.init(6403);
   }
}
