package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler for the submit button of the given activity.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(3565);
    }

    public SubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked on the main thread for each click.
     */
    @Override
    public final native void onClick(View view);
}
