/*
 * Receives the answer from the refund tips dialog that ViewActivityDataAction opens. The dialog is
 * closed for every answer, and only SURE goes on to open the refund reason screen with the order
 * the activity holds at that moment, not data captured at click time.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.TipsOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.refund.PackageRefundChooseReasonActivity;

public final class TipsDialogCallback extends Lambda implements Function1 {
   public final ViewActivityDataAction parent;

   public final void a(TipsOrderDialog.Action result) {
       TipsOrderDialog.Companion.dismiss();
       if (result != TipsOrderDialog.Action.SURE) {
           return;
       }
       // If a reload ran between the click and the answer, the newer order is used; a null order
       // or id opens nothing.
       OrderDetailResponse.OrderDetailData data = PackageOrderDetailActivity._access$getMNetData$p(this.parent.activity);
       if (data != null && data.getId() != null) {
           PackageRefundChooseReasonActivity.Companion.start(this.parent.activity, data.getId(), data.getRefund_rules());
       }
   }

   @Override
   public Object invoke(Object result) {
       a((TipsOrderDialog.Action) result);
       return Unit.INSTANCE;
   }

   public TipsDialogCallback(ViewActivityDataAction parent) {
      super(1);
      this.parent = parent;
   }

   static {
      vmppro.init(5179);
      vmppro.init(5178);
   }
}
