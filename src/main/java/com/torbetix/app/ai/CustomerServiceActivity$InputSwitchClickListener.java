/*
 * Attached to the input switch control: the voice panel is hidden first, then showSoftKeyboard
 * focuses the chat input field and asks the input method manager to show the keyboard for it.
 */
package com.torbetix.app.ai;

import com.torbetix.app.R;
import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$InputSwitchClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(1363);
   }

   public CustomerServiceActivity$InputSwitchClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void onClick(View view) {
        // Back from voice input to the keyboard.
        View voiceLayout = this.activity._$_findCachedViewById(R.id.customer_service_voice_layout);
        if (voiceLayout != null) {
            voiceLayout.setVisibility(View.GONE);
        }
        this.activity.showSoftKeyboard();
    }
}
