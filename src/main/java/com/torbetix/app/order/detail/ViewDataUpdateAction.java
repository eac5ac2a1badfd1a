/*
 * Action that copies the order number of the held order data to the clipboard through
 * ClipboardHelper, passing the held view along with the text.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.util.ClipboardHelper;

public final class ViewDataUpdateAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final OrderDetailResponse.OrderDetailData data;

   public final void invoke_2() {
       // Copies the order number.
       if (this.data.getOrder_id() != null) {
           ClipboardHelper.INSTANCE.copyText(this.view, this.data.getOrder_id());
       }
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public ViewDataUpdateAction(AppTextView view, OrderDetailResponse.OrderDetailData data) {
      super(0);
      this.view = view;
      this.data = data;
   }

   static {
      vmppro.init(1722);
      vmppro.init(1721);
   }
}
