/*
 * Receives the certificate picked in ChooseCardDialog for the online form and shows it in that
 * form; OnlineViewListener creates a new one each time it opens the dialog.
 */
package com.torbetix.app.order.verification;

import com.torbetix.app.guest.model.CardOptionsBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shellsuperv.vmppro;
import com.torbetix.app.R;
import com.torbetix.app.order.verification.widget.OrderVerificationOnlineView;

public final class CardOptionsListener implements Function2 {
   public final OnlineViewListener listener;

   static {
      vmppro.init(6538);
      vmppro.init(6537);
   }

   public CardOptionsListener(OnlineViewListener listener) {
      this.listener = listener;
   }

   public void a(CardOptionsBean card, int position) {
       OrderVerificationOnlineView view = (OrderVerificationOnlineView) this.listener.activity._$_findCachedViewById(R.id.order_verification_online_view);
       view.setShowCardData(card);
   }

   @Override
   public Object invoke(Object optionsBean, Object position) {
       // Unwraps the dialog's two boxed arguments; the position is not used, and a position that
       // is not a Number throws ClassCastException.
       a((CardOptionsBean) optionsBean, ((Number) position).intValue());
       return Unit.INSTANCE;
   }
}
