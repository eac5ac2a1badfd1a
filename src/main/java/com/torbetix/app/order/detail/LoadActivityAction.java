/*
 * Click handler for the face recognition entry: it reads the activity's frUrl at click time
 * through the package accessor and hands it to c(String), which opens it in the web view only when
 * it is non-empty.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LoadActivityAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       PackageOrderDetailActivity._access$toUpCdp(this.activity, PackageOrderDetailActivity._access$getMFRUrl$p(this.activity));
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public LoadActivityAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(1420);
      vmppro.init(1419);
   }
}
