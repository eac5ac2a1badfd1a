/*
 * Shared stateless no-argument callback. The single INSTANCE is built at class load, and invoke
 * runs an empty body and returns Unit, so calling it changes nothing.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefundResultSuccessActivity$e extends Lambda implements Function0 {
   public static final RefundResultSuccessActivity$e INSTANCE;

   static {
      vmppro.init(1133);
      vmppro.init(1132);
      // The one instance is created here and reused, since the callback holds no state.
      INSTANCE = new RefundResultSuccessActivity$e();
   }

   public RefundResultSuccessActivity$e() {
      super(0);
   }

   @Override
   public Object invoke() {
       this.doInvoke();
       return Unit.INSTANCE;
   }

   public final void doInvoke() {
   }
}
