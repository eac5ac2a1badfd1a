/*
 * Click handler for the rebooking button that d() sets up for cancelled or refunded orders. It
 * always records the rebooking tracking event, then opens the product page from the data of the
 * load that registered it, using the button's context.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.packet.PacketDetailActivity;
import app.order.detail.track.OrderTracker;

public final class ViewDataAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final OrderDetailResponse.OrderDetailData data;

   public final void invoke_2() {
       // Book the package again; nothing opens without a product id.
       OrderTracker.INSTANCE.trackOrderEvent("click_package_order_details_rebooking");
       // The event is tracked even when the product id is null and nothing opens.
       if (this.data.getProduct_id() != null) {
           PacketDetailActivity.Companion.start(this.view.getContext(), this.data.getProduct_id(), Integer.valueOf(this.data.getPackageType()), false);
       }
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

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
