/*
 * Click handler for the pay button of a CREATED order: it opens the payment screen for the order
 * id from the launching intent, passing the order type from the data of the load that set up the
 * button.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.pay.PaymentActivity;

public final class DataActivityUpdateAction extends Lambda implements Function0 {
   public final OrderDetailResponse.OrderDetailData data;
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       // A null order type is sent as 0, so the payment screen still opens for data without a
       // type.
       Integer orderType = this.data.getOrder_type();
       PaymentActivity.Companion.a(PaymentActivity.Companion, this.activity, PackageOrderDetailActivity._access$getMId$p(this.activity),
               orderType == null ? 0 : orderType.intValue(), true, false, false, null, 112, null);
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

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
