/*
 * Sends the typed question when the send control is clicked. The text is trimmed first; a blank
 * result shows a toast and sends nothing, otherwise the question goes to the activity's
 * sendQuestion and the field is emptied.
 */
package com.torbetix.app.ai;

import kotlin.text.StringsKt;
import app.alarm.ToastUtils;
import com.torbetix.app.R;
import android.widget.EditText;
import android.text.Editable;
import android.view.View;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$SendClickListener implements View.OnClickListener
{
    public final CustomerServiceActivity activity;

    static {
        vmppro.init(6136);
    }

    public CustomerServiceActivity$SendClickListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EditText input = (EditText) this.activity._$_findCachedViewById(R.id.secretary_input_text);
        // A missing input view yields "", which takes the empty path, so the input is known to be
        // non-null where it is cleared below.
        String question = input != null ? StringsKt.trim(input.getText().toString()).toString() : "";
        // An empty question is not sent.
        if (question.length() == 0) {
            ToastUtils.show(R.string.customer_service_input_empty);
            return;
        }
        this.activity.sendQuestion(question);
        input.setText(Editable.Factory.getInstance().newEditable(""));
    }
}
