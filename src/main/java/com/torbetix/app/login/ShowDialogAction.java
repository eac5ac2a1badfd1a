/*
 * Shows the no-captcha dialog for mobile login when its link is tapped. LoginActivity connects it
 * through onClick2 with a 1000 ms argument.
 */
package com.torbetix.app.login;

import kotlin.Unit;
import com.torbetix.app.login.commen.LoginType;
import com.torbetix.app.widget.NoCaptchaDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowDialogAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    static {
        vmppro.init(2505);
        vmppro.init(2504);
    }

    public ShowDialogAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The dialog is built with the MOBILE login type value and shown with no tag through the
        // activity's support fragment manager.
        NoCaptchaDialog.companion.a(LoginType.MOBILE.value()).showSafelyNoTag(activity.getSupportFragmentManager());
    }
}
