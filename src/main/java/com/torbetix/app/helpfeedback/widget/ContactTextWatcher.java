/*
 * Keeps one contact input field styled by its content and reports whether the form can be saved.
 * After each edit, afterTextChanged sets the field to 14sp plain while it is empty and 16sp bold
 * once it holds text. On each change, onTextChanged passes ContactUtil's verdict for the owning
 * contacts view to the callback.
 */
package com.torbetix.app.helpfeedback.widget;

import android.graphics.Typeface;
import android.text.Editable;

public final class ContactTextWatcher extends app.extensions.EmptyTextWatcher {
    public final com.torbetix.app.widget.ClearEditText editText;
    public final FeedBackContactsView contactsView;
    /**
     * Runs on every text change, not only when the verdict flips, so the receiver must accept
     * repeated equal values.
     */
    public final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onEnableChanged;

    public ContactTextWatcher(com.torbetix.app.widget.ClearEditText clearEditText, FeedBackContactsView feedBackContactsView, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback1) {
        this.editText = clearEditText;
        this.contactsView = feedBackContactsView;
        this.onEnableChanged = callback1;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "s");
        // Runs after every edit, including setText calls made by the owning view, so the style
        // always matches the final content.
        if (editable.length() == 0) {
            this.editText.setTextSize(14.0f);
            this.editText.setTypeface(Typeface.DEFAULT);
            return;
        }
        this.editText.setTextSize(16.0f);
        this.editText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "s");
        this.onEnableChanged.invoke(com.torbetix.app.order.edit.model.ContactUtil.INSTANCE.isCanSaveFeedback(this.contactsView, false));
    }
}
