/*
 * Switches the password field between plain and masked text, using the eye view's selected state
 * as the switch.
 */
package com.torbetix.app.login;

import android.widget.EditText;
import android.text.method.HideReturnsTransformationMethod;
import com.torbetix.app.R;
import com.torbetix.app.login.commen.AsteriskPasswordTransformationMethod;

import android.view.View;

import shellsuperv.vmppro;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(1139);
    }

    public PasswordToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shows the password in plain text while the eye is selected, else masks it.
        EditText password = (EditText) activity._$_findCachedViewById(R.id.login_password);
        // The state is flipped before it is read, so the first tap selects the eye and shows the
        // text.
        view.setSelected(!view.isSelected());
        password.setTransformationMethod(view.isSelected() ? HideReturnsTransformationMethod.getInstance() : new AsteriskPasswordTransformationMethod());
        // Puts the cursor after the last character, for example at 8 for an eight-character
        // password, so typing carries on at the end.
        password.setSelection(password.getText().length());
    }
}
