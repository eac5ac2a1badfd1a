/*
 * Empties the chat input field when clicked; the activity attaches it to the voice panel's clear
 * control, and the input text watcher then sees blank text and disables the send button.
 */
package com.torbetix.app.ai;

import com.torbetix.app.R;
import android.widget.EditText;
import android.text.Editable;
import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$ClearClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(5594);
   }

   public CustomerServiceActivity$ClearClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void onClick(View view) {
        EditText input = (EditText) this.activity._$_findCachedViewById(R.id.secretary_input_text);
        if (input != null) {
            input.setText(Editable.Factory.getInstance().newEditable(""));
        }
    }
}
