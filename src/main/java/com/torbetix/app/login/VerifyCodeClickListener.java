/*
 * Starts the SMS code request. The phone number is checked first, then the button is disabled and
 * the captcha is shown. CredentialsAction and DismissAction carry the outcome back to the
 * activity.
 */
package com.torbetix.app.login;

import android.text.TextUtils;
import com.torbetix.app.R;
import app.login2.SecureStrings;
import app.alarm.ToastUtils;
import com.torbetix.app.webview.captcha.CaptchaView;

import android.view.View;

import shellsuperv.vmppro;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(3959);
    }

    public VerifyCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checked against the current country code here, while the submit path relies on the
        // watcher's stored flag.
        if (TextUtils.isEmpty(activity.s()) || !SecureStrings.isValidPhone(activity.s(), activity.mCountryCode)) {
            ToastUtils.showText(activity.getString(R.string.login_input_tel_correct_tip));
            return;
        }
        // Disabled before the captcha opens. DismissAction enables it again, and so does the end
        // of the activity's countdown.
        view.setEnabled(false);
        CaptchaView captcha = (CaptchaView) activity._$_findCachedViewById(R.id.captcha_code_web_view);
        captcha.show(activity, new CredentialsAction(activity), new DismissAction(activity), false, false, true);
    }
}
