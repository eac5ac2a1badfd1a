/*
 * Handles the main login button: it requires the agreement tick, then picks the login call for the
 * current form.
 */
package com.torbetix.app.login;

import android.text.TextUtils;
import com.torbetix.app.R;
import app.alarm.ToastUtils;
import app.util.TextFormatter;

import android.view.View;

import shellsuperv.vmppro;

public final class SubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(3565);
    }

    public SubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Without the tick nothing is sent; the toast shows the agreement text.
        if (!activity.q()) {
            ToastUtils.showText(activity.getString(R.string.login_agree_user_agreement, TextFormatter.INSTANCE.buildRegisterAgreementText()));
            return;
        }
        int mode = LoginActivity._access$getMCurrentMode$p(activity);
        if (mode == LoginActivity.MODE_EMAIL) {
            LoginActivity._access$emailLogin(activity);
        } else if (TextUtils.isEmpty(activity.s()) || !LoginActivity._access$isPhone$p(activity)) {
            ToastUtils.showText(activity.getString(R.string.login_input_tel_correct_tip));
        } else if (mode == LoginActivity.MODE_PASSWORD) {
            LoginActivity._access$pwLogin(activity);
        } else {
            LoginActivity._access$codeLogin(activity);
        }
    }
}
