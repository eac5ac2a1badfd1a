package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Voice button handler; the ListPairCallback it creates keeps this listener to reach the activity.
 */
public final class CustomerServiceActivity$VoiceButtonClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(1136);
   }

   public CustomerServiceActivity$VoiceButtonClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public native final void onClick(View view);
}
