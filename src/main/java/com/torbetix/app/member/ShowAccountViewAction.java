/*
 * Zero-argument Kotlin lambda capturing one CertifiedMemberActivity at construction; arity 0 goes
 * to Lambda, and invoke and invoke_2 are both declared native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowAccountViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(6914);
        vmppro.init(6913);
    }

    public final native void invoke_2();

    public ShowAccountViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
