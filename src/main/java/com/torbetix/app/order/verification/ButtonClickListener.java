package com.torbetix.app.order.verification;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler for the activity; it holds the activity strongly for as long as the view keeps
 * this handler.
 */
public final class ButtonClickListener implements View.OnClickListener {
   public final OrderVerificationActivity activity;

   static {
      vmppro.init(2854);
   }

   public ButtonClickListener(OrderVerificationActivity activity) {
      this.activity = activity;
   }

   @Override
   public final native void onClick(View view);
}
