/*
 * Keeps the activity's e-mail flag in step with the e-mail field, and refreshes the login button
 * after each edit.
 */
package com.torbetix.app.login;

import app.login2.SecureStrings;

import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

public final class EmailTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    static {
        vmppro.init(3732);
        vmppro.init(3731);
        vmppro.init(3730);
    }

    public EmailTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before the SecureStrings check, so leading or trailing spaces alone
        // do not fail it. Null text clears the flag.
        LoginActivity._access$setEmail$p(activity, s != null && SecureStrings.isValidEmail(s.toString().trim()));
        LoginActivity._access$loginButtonStatus(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
