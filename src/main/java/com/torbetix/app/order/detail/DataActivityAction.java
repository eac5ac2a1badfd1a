package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback pairs the activity with the order data that was current when it was
 * created.
 */
public final class DataActivityAction extends Lambda implements Function0 {
   public final PackageOrderDetailActivity activity;
   public final OrderDetailResponse.OrderDetailData data;

   public final native void invoke_2();

   @Override
   public native Object invoke();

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
