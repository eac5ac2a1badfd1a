package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback tied to one activity, with its arity declared as 0 through super.
 */
public final class ActivityRefreshAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final native void invoke_2();

   @Override
   public native Object invoke();

   public ActivityRefreshAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(6404);
      vmppro.init(6403);
   }
}
