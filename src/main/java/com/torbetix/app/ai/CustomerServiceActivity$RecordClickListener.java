package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler for the record control, holding the activity it acts on.
 */
public final class CustomerServiceActivity$RecordClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(6110);
   }

   public CustomerServiceActivity$RecordClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public native final void onClick(View view);
}
