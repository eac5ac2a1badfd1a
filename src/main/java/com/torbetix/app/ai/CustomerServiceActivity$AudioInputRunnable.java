/*
 * Rebuilds the chat input field from the text saved when voice input began, inserting the latest
 * recognised text at the saved cursor offset and putting the cursor at its end. It runs on the UI
 * thread, posted by the activity's recognition callbacks, and reads the saved text and offset
 * through the activity's static accessors.
 */
package com.torbetix.app.ai;

import android.text.Editable;
import android.widget.EditText;

import com.torbetix.app.R;

import kotlin.text.StringsKt;

public final class CustomerServiceActivity$AudioInputRunnable implements Runnable {
   public final CustomerServiceActivity activity;
   public final String input;

   public CustomerServiceActivity$AudioInputRunnable(CustomerServiceActivity activity, String input) {
      this.activity = activity;
      this.input = input;
   }

    @Override
    public final void run() {
      // Each run starts from a fresh copy of the saved text, not the field's current content, so a
      // newer partial result replaces the previous one instead of being appended after it.
      Editable inputText = Editable.Factory.getInstance().newEditable(CustomerServiceActivity._access$getMOldAudioInput$p(this.activity));
      if (inputText != null) {
         String spoken = this.input;
         String period = "。";
         boolean ignoreCase = false;
         int mask = 4;
         Object marker = null;
         // Full-width ideographic full stops are dropped first; for example saved text "abcd" with
         // offset 2 and result "hello。" gives "abhellocd".
         spoken = StringsKt.replace(spoken, period, "", ignoreCase);
         inputText.insert(CustomerServiceActivity._access$getMNewAudioInputNumber$p(this.activity), spoken);
      }

      // The cursor goes to the saved offset plus the length of the stripped text; in the example 2
      // + 5 = 7, just after the inserted word.
      int selection = (StringsKt.replace(this.input, "。", "", false)).length();
      selection += CustomerServiceActivity._access$getMNewAudioInputNumber$p(this.activity);
      EditText inputView = (EditText)this.activity._$_findCachedViewById(R.id.secretary_input_text);
      if (inputView != null) {
         Editable updated = Editable.Factory.getInstance().newEditable(inputText);
         inputView.setText(updated);
         if (selection >= 0) {
            inputView.setSelection(selection);
         }
      }

   }
}
