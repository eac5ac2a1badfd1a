/*
 * Marks the password as entered whenever the field is not empty, and refreshes the login button.
 * Both the phone-password form and the e-mail form read this flag.
 */
package com.torbetix.app.login;

import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    static {
        vmppro.init(1756);
        vmppro.init(1755);
        vmppro.init(1754);
    }

    public PasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is not trimmed, so a single space counts as an entered password.
        LoginActivity._access$setPassWord$p(activity, s != null && s.length() > 0);
        LoginActivity._access$loginButtonStatus(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
