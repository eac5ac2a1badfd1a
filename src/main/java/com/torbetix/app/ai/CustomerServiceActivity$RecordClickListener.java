/*
 * Attached to the voice panel's close control: it hides the panel and calls cancelRecognize, which
 * cancels any running recognition on a new background thread. Text already inserted from voice
 * results is left in the input field.
 */
package com.torbetix.app.ai;

import com.torbetix.app.R;
import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$RecordClickListener implements View.OnClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(6110);
   }

   public CustomerServiceActivity$RecordClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public final void onClick(View view) {
        // Closes the voice input and cancels a recognition still running.
        View voiceLayout = this.activity._$_findCachedViewById(R.id.customer_service_voice_layout);
        if (voiceLayout != null) {
            voiceLayout.setVisibility(View.GONE);
        }
        this.activity.cancelRecognize();
    }
}
