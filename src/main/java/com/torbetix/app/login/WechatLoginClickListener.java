package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Click handler that starts the WeChat login for the given activity.
 */
public final class WechatLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(6937);
    }

    public WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked on the main thread for each click.
     */
    @Override
    public final native void onClick(View view);
}
