/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor passes arity 0
 * to Lambda, and both invoke and invoke_2 are native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LoadDataAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3662);
        vmppro.init(3661);
    }

    public final native void invoke_2();

    public LoadDataAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
