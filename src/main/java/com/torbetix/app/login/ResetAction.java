/*
 * Opens the password recovery screen when the forget-password link is tapped.
 */
package com.torbetix.app.login;

import kotlin.Unit;
import com.torbetix.app.login.commen.LoginType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ResetAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    static {
        vmppro.init(854);
        vmppro.init(853);
    }

    public ResetAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The e-mail form sends the E_MAIL type value; any other mode sends PASSWORD. The empty
        // string is passed as the last start argument.
        RecoverPasswordActivity.Companion.start(activity, LoginActivity._access$getMCurrentMode$p(activity) == LoginActivity.MODE_EMAIL ? LoginType.E_MAIL.value() : LoginType.PASSWORD.value(), "");
    }
}
