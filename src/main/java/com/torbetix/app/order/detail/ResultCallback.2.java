package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The three-argument callback bound to the activity. Arity 3 passed to super must match the
 * three-parameter invoke.
 */
public final class ResultCallback extends Lambda implements Function3 {
   public final PackageOrderDetailActivity activity;

   public final native void a(int code, int subCode, String message);

   @Override
   public native Object invoke(Object first, Object second, Object third);

   public ResultCallback(PackageOrderDetailActivity activity) {
      super(3);
      this.activity = activity;
   }

   static {
      vmppro.init(5181);
      vmppro.init(5180);
   }
}
