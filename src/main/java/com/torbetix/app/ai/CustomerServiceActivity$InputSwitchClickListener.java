package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Handler for the input switch control; it holds a reference to the activity.
 */
public final class CustomerServiceActivity$InputSwitchClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(1363);
   }

   public CustomerServiceActivity$InputSwitchClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public native final void onClick(View view);
}
