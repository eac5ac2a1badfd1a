/*
 * Two-argument callback handed to the captcha view. When the captcha passes, its two strings go to
 * the activity, which requests an SMS code with them. invoke casts both arguments to String and
 * returns Unit.
 */
package com.torbetix.app.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CredentialsAction extends Lambda implements Function2 {
    public final LoginActivity activity;

    static {
        vmppro.init(4745);
        vmppro.init(4744);
    }

    public CredentialsAction(LoginActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void a(String str, String str2) {
        LoginActivity._access$getVerifyCode(activity, str, str2);
    }

    @Override
    public Object invoke(Object first, Object second) {
        a((String) first, (String) second);
        return Unit.INSTANCE;
    }
}
