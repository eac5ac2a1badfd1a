package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback holding a text view and the order data captured when it was created.
 */
public final class ViewDataUpdateAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final OrderDetailResponse.OrderDetailData data;

   public final native void invoke_2();

   @Override
   public native Object invoke();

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
