/*
 * Sends a tap on the back button through the activity's own back handling, so the back-to-home
 * rule applies there as well.
 */
package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

public final class BackClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(4388);
    }

    public BackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
