/*
 * Click handler for the cancel button that c(data) sets up for a CREATED order. It keeps the
 * activity and the order data of that load, and the CancelDialogCallback it creates reads both
 * back through this object when the dialog answers.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;

public final class DataActivityAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;
   /**
    * Each CREATED load builds a new handler with its own data, so this is the order as it was when
    * the button was set up.
    */
   public final OrderDetailResponse.OrderDetailData data;

   public final void invoke_2() {
       // Cancel asks first; the answer comes to CancelDialogCallback.
       CancelOrderDialog.Companion.show(this.activity, new CancelDialogCallback(this));
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public DataActivityAction(PackageOrderDetailActivity activity, OrderDetailResponse.OrderDetailData data) {
      super(0);
      this.activity = activity;
      this.data = data;
   }

   static {
      vmppro.init(1424);
      vmppro.init(1423);
   }
}
