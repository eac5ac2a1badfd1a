package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler that toggles password visibility for the given activity.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(1139);
    }

    public PasswordToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked on the main thread for each click.
     */
    @Override
    public final native void onClick(View view);
}
