package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback bound to a single activity reference that is final after construction.
 */
public final class ActivityCloseAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final native void invoke_2();

   @Override
   public native Object invoke();

   public ActivityCloseAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(3242);
      vmppro.init(3241);
   }
}
