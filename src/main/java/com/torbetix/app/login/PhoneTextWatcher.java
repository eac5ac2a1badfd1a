/*
 * Checks the phone number again against the activity's current country code on every edit, and
 * refreshes the login button.
 */
package com.torbetix.app.login;

import app.login2.SecureStrings;

import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

public final class PhoneTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    static {
        vmppro.init(3200);
        vmppro.init(3199);
        vmppro.init(3198);
    }

    public PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike the e-mail and code watchers, this one does not trim the text. SecureStrings
        // judges the number for mCountryCode, and null text clears the flag.
        LoginActivity._access$setPhone$p(activity, s != null && SecureStrings.isValidPhone(s.toString(), activity.mCountryCode));
        LoginActivity._access$loginButtonStatus(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
