/*
 * Starts a third-party login of type WEIXIN through mWechatLogin, but only once the agreement is
 * ticked.
 */
package com.torbetix.app.login;

import com.torbetix.app.R;
import app.alarm.ToastUtils;
import app.util.TextFormatter;
import com.torbetix.app.login.commen.LoginType;

import android.view.View;

import shellsuperv.vmppro;

public final class WechatLoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(6937);
    }

    public WechatLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.q()) {
            ToastUtils.showText(activity.getString(R.string.login_agree_user_agreement, TextFormatter.INSTANCE.buildRegisterAgreementText()));
            return;
        }
        // The app id is read from the app.wechatAppId system property, and is empty when that
        // property is not set.
        activity.mWechatLogin.createLogin(activity, LoginType.WEIXIN, System.getProperty("app.wechatAppId", ""));
        // The manager's results arrive through onActivityResult, which passes them on to
        // mWechatLogin.
        activity.mWechatLogin.login(activity);
    }
}
