/*
 * Action that reloads the order detail by calling the activity's n(), which issues a fresh detail
 * request handled by setupView as request type 0.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefreshActivityAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       this.activity.n();
   }

   @Override
   public Object invoke() {
       // Returns Unit as Function0 requires.
       invoke_2();
       return Unit.INSTANCE;
   }

   public RefreshActivityAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(3229);
      vmppro.init(3228);
   }
}
