package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Captures a text view and the activity. The order data argument is accepted by the constructor
 * but is not stored in a field.
 */
public final class ViewActivityDataAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final PackageOrderDetailActivity activity;

   public final native void invoke_2();

   @Override
   public native Object invoke();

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
