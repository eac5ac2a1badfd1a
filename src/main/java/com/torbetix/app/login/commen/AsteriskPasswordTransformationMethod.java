package com.torbetix.app.login.commen;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import shellsuperv.vmppro;

/**
 * Password field transformation; the actual masking is done in native code.
 */
public final class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    static {
        vmppro.init(4747);
    }

    @Override
    public native CharSequence getTransformation(CharSequence source, View view);
}
