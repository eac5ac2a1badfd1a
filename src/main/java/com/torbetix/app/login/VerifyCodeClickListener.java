package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler that requests a verification code for the given activity.
 */
public final class VerifyCodeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(3959);
    }

    public VerifyCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once per click; repeated taps each call it again.
     */
    @Override
    public final native void onClick(View view);
}
