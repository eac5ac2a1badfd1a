/*
 * Zero-argument Kotlin lambda capturing one CertifiedMemberActivity; the constructor passes arity
 * 0 to Lambda, and invoke and invoke_2 are native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CancelAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(978);
        vmppro.init(977);
    }

    public final native void invoke_2();

    public CancelAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
