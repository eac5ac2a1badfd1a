/*
 * Makes the voice input panel visible. The microphone permission callback posts it on the clicked
 * view right after hiding the keyboard, so the panel appears on a later pass of the UI thread
 * instead of during the hide call.
 */
package com.torbetix.app.ai;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

public final class CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback$VoiceLayoutRunnable implements Runnable {
   public final CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback callback;

   public CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback$VoiceLayoutRunnable(CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback callback) {
      this.callback = callback;
   }

    @Override
    public final void run() {
      ConstraintLayout voiceLayout = (ConstraintLayout)this.callback.voiceButtonClickListener.activity._$_findCachedViewById(R.id.customer_service_voice_layout);
      if (voiceLayout != null) {
         voiceLayout.setVisibility(View.VISIBLE);
      }

   }
}
