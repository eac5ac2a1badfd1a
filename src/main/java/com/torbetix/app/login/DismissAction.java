/*
 * No-argument callback that the captcha view calls when it closes with no result. It enables again
 * the get-code button that VerifyCodeClickListener disabled before it showed the captcha.
 */
package com.torbetix.app.login;

import kotlin.Unit;
import com.torbetix.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class DismissAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    static {
        vmppro.init(1801);
        vmppro.init(1800);
    }

    public DismissAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Returns Unit so the class meets the Kotlin Function0 type.
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The captcha was closed without a result: the code button can be pressed again.
        activity._$_findCachedViewById(R.id.login_get_the_captcha).setEnabled(true);
    }
}
