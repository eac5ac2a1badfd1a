/*
 * Switches the login form between SMS code and password through the activity. The activity also
 * redraws the fields and creates the login again.
 */
package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

public final class ModeSwitchClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(6002);
    }

    public ModeSwitchClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity._access$changeMode(activity);
    }
}
