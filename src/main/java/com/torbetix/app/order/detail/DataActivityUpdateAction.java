package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback capturing the order data first and the activity second, in the order of
 * its constructor parameters.
 */
public final class DataActivityUpdateAction extends Lambda implements Function0 {
   public final OrderDetailResponse.OrderDetailData data;
   public final PackageOrderDetailActivity activity;

   public final native void invoke_2();

   @Override
   public native Object invoke();

   public DataActivityUpdateAction(OrderDetailResponse.OrderDetailData data, PackageOrderDetailActivity activity) {
      super(0);
      this.data = data;
      this.activity = activity;
   }

   static {
      vmppro.init(2503);
      vmppro.init(2502);
   }
}
