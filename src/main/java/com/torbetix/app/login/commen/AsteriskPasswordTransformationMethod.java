/*
 * Supplies a password transformation that, ignoring the view, returns a new
 * SecureStrings.CharSequenceWrapper around the source on every call, with vmppro.init run once
 * when the class loads.
 */
package com.torbetix.app.login.commen;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.login2.SecureStrings;

import shellsuperv.vmppro;

/**
 * Password field transformation that shows each character as '*'.
 */
public final class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    static {
        vmppro.init(4747);
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new SecureStrings.CharSequenceWrapper(source);
    }
}
