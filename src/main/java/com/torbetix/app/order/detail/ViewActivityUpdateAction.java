/*
 * Action that opens the package's product page for the order the activity holds at run time, read
 * through _access$getMNetData$p. It does nothing until a load has stored an order with a product
 * id, and it starts the screen from the held button's context.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.packet.PacketDetailActivity;

public final class ViewActivityUpdateAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final PackageOrderDetailActivity activity;

   public final void invoke_2() {
       OrderDetailResponse.OrderDetailData data = PackageOrderDetailActivity._access$getMNetData$p(this.activity);
       if (data != null && data.getProduct_id() != null) {
           // The package type is boxed as an Integer; the final false is passed as given.
           PacketDetailActivity.Companion.start(this.view.getContext(), data.getProduct_id(), Integer.valueOf(data.getPackageType()), false);
       }
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   public ViewActivityUpdateAction(AppTextView view, PackageOrderDetailActivity activity) {
      super(0);
      this.view = view;
      this.activity = activity;
   }

   static {
      vmppro.init(6101);
      vmppro.init(6100);
   }
}
