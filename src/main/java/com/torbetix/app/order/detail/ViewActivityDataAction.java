/*
 * Click handler for the refund button of a CONFIRMED order. It keeps the button and the activity,
 * and the TipsDialogCallback it creates reads the order from the activity when the tips dialog
 * answers, so the refund screen opens only after a SURE answer.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.TipsOrderDialog;

public final class ViewActivityDataAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       // Refund shows the tips first; SURE goes on to the refund reasons.
       if (!this.view.isEnabled()) {
           // A disabled button ends the click before any dialog opens.
           return;
       }
       TipsOrderDialog.Companion.show(this.activity, null, new TipsDialogCallback(this));
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public ViewActivityDataAction(AppTextView view, PackageOrderDetailActivity activity, OrderDetailResponse.OrderDetailData data) {
      super(0);
      this.view = view;
      this.activity = activity;
   }

   static {
      vmppro.init(4085);
      vmppro.init(4084);
   }
}
