/*
 * Tracks whether the SMS code field holds a complete code, and refreshes the login button after
 * each edit.
 */
package com.torbetix.app.login;

import android.text.Editable;
import android.text.TextWatcher;

import shellsuperv.vmppro;

public final class CodeTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    static {
        vmppro.init(5946);
        vmppro.init(5945);
        vmppro.init(5944);
    }

    public CodeTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The flag is set only at exactly six characters after trimming: " 12345 " trims to five
        // characters and clears it. Null text also clears it.
        LoginActivity._access$setCode$p(activity, s != null && s.toString().trim().length() == 6);
        LoginActivity._access$loginButtonStatus(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
