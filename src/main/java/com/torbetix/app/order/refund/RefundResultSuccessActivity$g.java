/*
 * No-argument callback holding the result activity. invoke calls closePage, which posts the finish
 * and refresh events and finishes the activity. Unlike $b, it does not switch to the first tab.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$g extends Lambda implements Function0 {
   public final RefundResultSuccessActivity activity;

   static {
      vmppro.init(6887);
      vmppro.init(6886);
   }

   public RefundResultSuccessActivity$g(RefundResultSuccessActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
       this.doInvoke();
       return Unit.INSTANCE;
   }

   public final void doInvoke() {
      RefundResultSuccessActivity._access$closePage(this.activity);
   }
}
