package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler for the clear control, holding the activity it acts on.
 */
public final class CustomerServiceActivity$ClearClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(5594);
   }

   public CustomerServiceActivity$ClearClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public native final void onClick(View view);
}
