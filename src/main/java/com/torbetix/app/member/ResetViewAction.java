/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor gives Lambda
 * arity 0, and invoke and invoke_2 are declared native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ResetViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(5214);
        vmppro.init(5213);
    }

    public final native void invoke_2();

    public ResetViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
