package com.torbetix.app.ai;

import com.torbetix.app.R;
import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

/**
 * Watches the chat input field; after each change the send button follows whether there is
 * text to send.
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
    public void afterTextChanged(Editable s) {
        // The send button is enabled only while there is text to send.
        View send = this.activity._$_findCachedViewById(R.id.customer_service_send);
        if (send != null) {
            send.setEnabled(s != null && s.toString().trim().length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
