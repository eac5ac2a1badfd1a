/*
 * Switches the screen to the e-mail form. The mode is set first because y() reads currentMode to
 * choose the fields and the login type.
 */
package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

public final class EmailLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(4750);
    }

    public EmailLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity._access$setMCurrentMode$p(activity, LoginActivity.MODE_EMAIL);
        activity.y();
    }
}
