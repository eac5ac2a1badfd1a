/*
 * Receives the answer from the cancel confirmation dialog that DataActivityAction opens. A SURE
 * answer sends the cancel request as request type 1 through the activity's fetchData and leaves
 * the dialog open until setupView handles that request. Any other answer just closes the dialog.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import app.network.ApiClient;

public final class CancelDialogCallback extends Lambda implements Function1 {
   public final DataActivityAction parent;

   /**
    * A null answer is not SURE, so it also takes the dismiss branch.
    */
   public final void a(CancelOrderDialog.Action result) {
       if (result == CancelOrderDialog.Action.SURE) {
           OrderDetailResponse.OrderDetailData data = this.parent.data;
           OrderCancelRequest request = new OrderCancelRequest();
           request.option_type = "cancel";
           // The body carries the id from the launching intent, while the path below uses the
           // loaded order's id, sent as "" when that id is null.
           request.order_id = PackageOrderDetailActivity._access$getMId$p(this.parent.activity);
           // Request 1: setupView closes the dialog and reloads when it succeeds.
           this.parent.activity.fetchData(1, true, ApiClient.INSTANCE.getApi().cancelOrder(data.getId() == null ? "" : data.getId(), request),
                   true, new ResultCallback(this.parent.activity));
       } else {
           CancelOrderDialog.Companion.dismiss();
       }
   }

   @Override
   public Object invoke(Object result) {
       a((CancelOrderDialog.Action) result);
       return Unit.INSTANCE;
   }

   public CancelDialogCallback(DataActivityAction parent) {
      super(1);
      this.parent = parent;
   }

   static {
      vmppro.init(5453);
      vmppro.init(5452);
   }
}
