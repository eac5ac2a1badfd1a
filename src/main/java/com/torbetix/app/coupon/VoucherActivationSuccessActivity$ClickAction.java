/*
 * Defines the stateless action for the success screen's first button: invoke runs invoke_2 and
 * returns Unit.INSTANCE, and invoke_2 returns the app to its first tab.
 */
package com.torbetix.app.coupon;

import app.util.ActivityStackUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoucherActivationSuccessActivity$ClickAction extends Lambda implements Function0 {
   /**
    * One shared instance is enough because the action holds no state.
    */
   public static final VoucherActivationSuccessActivity$ClickAction INSTANCE = new VoucherActivationSuccessActivity$ClickAction();

   @Override
   public Object invoke() {
      invoke_2();
      return Unit.INSTANCE;
   }

   public final void invoke_2() {
      ActivityStackUtil.INSTANCE.gotoTab0();
   }

   public VoucherActivationSuccessActivity$ClickAction() {
      super(0);
   }
}
