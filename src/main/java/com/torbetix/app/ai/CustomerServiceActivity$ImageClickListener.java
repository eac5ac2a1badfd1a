/*
 * Sends a click on the screen's back control to the activity's onBackPressed, so it behaves like
 * the system back action.
 */
package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$ImageClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(2196);
   }

   public CustomerServiceActivity$ImageClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
