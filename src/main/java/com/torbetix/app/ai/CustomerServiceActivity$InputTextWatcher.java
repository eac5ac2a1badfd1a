package com.torbetix.app.ai;

import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

/**
 * Watches the chat input field; all three TextWatcher callbacks are forwarded into native code
 * tied to the activity.
 */
public final class CustomerServiceActivity$InputTextWatcher implements TextWatcher
{
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(1586);
      vmppro.init(1585);
      vmppro.init(1584);
   }

   public CustomerServiceActivity$InputTextWatcher(CustomerServiceActivity activity) {
      this.activity = activity;

   }

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
