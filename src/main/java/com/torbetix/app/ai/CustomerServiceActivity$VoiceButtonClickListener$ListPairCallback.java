/*
 * Callback that the permission helper calls with two string lists once the microphone request is
 * answered. When the second list is null or empty it hides the keyboard for the clicked view and
 * posts a runnable that shows the voice panel.
 */
package com.torbetix.app.ai;

import com.tencent.wltsdk.base.util.KeyboardUtilKt;
import kotlin.Unit;
import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback extends Lambda implements Function2 {
   public final CustomerServiceActivity$VoiceButtonClickListener voiceButtonClickListener;
   public final View view;

   static {
      vmppro.init(3149);
      vmppro.init(3148);
   }

   public CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback(CustomerServiceActivity$VoiceButtonClickListener voiceButtonClickListener, View view) {
      super(2);
      this.voiceButtonClickListener = voiceButtonClickListener;
      this.view = view;
   }

   @Override
   public Object invoke(Object first, Object second) {
      // Kotlin's generic entry point: both arguments are cast to string lists, the typed overload
      // does the work, and Unit is returned as the function result.
      invoke((List<String>) first, (List<String>) second);
      return Unit.INSTANCE;
   }

   public final void invoke(List<String> first, List<String> second) {
      // Nothing opens while the microphone is denied.
      if (second != null && !second.isEmpty()) {
         return;
      }
      // The keyboard hide is requested before the panel is posted, so the panel is shown only
      // after the hide call has returned.
      KeyboardUtilKt.hideKeyboard(this.view);
      this.view.post(new CustomerServiceActivity$VoiceButtonClickListener$ListPairCallback$VoiceLayoutRunnable(this));
   }
}
