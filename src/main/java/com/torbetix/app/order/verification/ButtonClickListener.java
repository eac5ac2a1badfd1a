/*
 * Handles a tap on the verification screen's submit button. It first records the click with the
 * shared model. It then sends the form that initView made visible to the checkOrder API: the
 * online form as request 1 with FirstResultCallback, the offline form as request 2 with
 * SecondResultCallback. A successful response reaches the activity's submitSucess, which opens the
 * order detail.
 */
package com.torbetix.app.order.verification;

import android.view.View;

import shellsuperv.vmppro;
import com.torbetix.app.R;
import app.network.ApiClient;
import com.torbetix.app.order.verification.model.OrderVerificationModel;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;
import com.torbetix.app.order.verification.widget.OrderVerificationOfflineView;

public final class ButtonClickListener implements View.OnClickListener {
   /**
    * Source of the type and orderType strings, of the cached form views and of submitData for both
    * requests.
    */
   public final OrderVerificationActivity activity;

   static {
      vmppro.init(2854);
   }

   public ButtonClickListener(OrderVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
       // Submits the form that is shown; request 1 is online, 2 offline. A refused form shows the server's message.
       String type = OrderVerificationActivity._access$getType$p(this.activity);
       String orderType = OrderVerificationActivity._access$getOrderType$p(this.activity);
       // Recorded on every tap, before any request is sent and whichever form is submitted; the
       // pair is derived from both orderType and type.
       OrderVerificationModel.INSTANCE.setClickCdp(orderType, OrderVerificationModel.INSTANCE.getClickCdpPair(orderType, type));
       // This is the same test initView uses to pick the visible form, so the view read here is
       // always the one the user filled in.
       if (OrderVerificationModel.ONLINE_ORDER_TYPE.equals(type)) {
           OrderVerificationOnlineView onlineView = (OrderVerificationOnlineView) this.activity._$_findCachedViewById(R.id.order_verification_online_view);
           this.activity.submitData(1, ApiClient.INSTANCE.getApi().checkOrder(onlineView.getOnlineSubmitBean()), new FirstResultCallback(this), true);
       } else {
           OrderVerificationOfflineView offlineView = (OrderVerificationOfflineView) this.activity._$_findCachedViewById(R.id.order_verification_offline_view);
           this.activity.submitData(2, ApiClient.INSTANCE.getApi().checkOrder(offlineView.getOfflineSubmitBean()), new SecondResultCallback(this), true);
       }
   }
}
