/*
 * Click callback for the result screen's first button. It leaves the refund flow through
 * closePage, which posts the finish and refresh events and finishes the screen, and then switches
 * to the first tab.
 */
package com.torbetix.app.order.refund;

import app.util.ActivityStackUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$b extends Lambda implements Function0 {
   public final RefundResultSuccessActivity activity;

   static {
      vmppro.init(4386);
      vmppro.init(4385);
   }

   public RefundResultSuccessActivity$b(RefundResultSuccessActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
       this.doInvoke();
       return Unit.INSTANCE;
   }

   /**
    * The first button leaves the refund flow for the first tab, as back does.
    */
   public final void doInvoke() {
      // closePage comes first, so its events are posted and this screen is finishing before the
      // tab switch.
      RefundResultSuccessActivity._access$closePage(this.activity);
      ActivityStackUtil.INSTANCE.gotoTab0();
   }
}
