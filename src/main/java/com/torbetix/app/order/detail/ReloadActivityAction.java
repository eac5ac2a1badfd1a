/*
 * Action that calls the activity's reSubmitData, which in turn calls n() and reloads the order
 * detail as request type 0.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReloadActivityAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       // Going through reSubmitData means a change to that override also changes what this action
       // does.
       this.activity.reSubmitData();
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public ReloadActivityAction(PackageOrderDetailActivity activity) {
      super(0);
      this.activity = activity;
   }

   static {
      vmppro.init(5974);
      vmppro.init(5973);
   }
}
