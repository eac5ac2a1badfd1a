/*
 * Click callback for the second button, registered in initListener. It calls openDetail, which
 * posts the leave-flow events and finishes this screen before starting the detail screen for the
 * ticket.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$f extends Lambda implements Function0 {
   public final RefundResultSuccessActivity activity;

   static {
      vmppro.init(1279);
      vmppro.init(1278);
   }

   public RefundResultSuccessActivity$f(RefundResultSuccessActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
       this.doInvoke();
       return Unit.INSTANCE;
   }

   /**
    * The second button opens the refund detail.
    */
   public final void doInvoke() {
      // The button is hidden when no ticket was passed, which is the only case where openDetail
      // would start nothing.
      this.activity.openDetail();
   }
}
