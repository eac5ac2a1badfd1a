package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback captures a text view and an order detail snapshot, both fixed when it
 * is built.
 */
public final class ViewDataAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final OrderDetailResponse.OrderDetailData data;

   public final native void invoke_2();

   @Override
   public native Object invoke();

   public ViewDataAction(AppTextView view, OrderDetailResponse.OrderDetailData data) {
      super(0);
      this.view = view;
      this.data = data;
   }

   static {
      vmppro.init(4736);
      vmppro.init(4735);
   }
}
