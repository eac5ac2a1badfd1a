/*
 * Zero-argument Kotlin lambda holding a final CertifiedMemberActivity reference; the constructor
 * passes arity 0 to Lambda, and invoke and invoke_2 are both native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ShowNonAccountViewAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(2130);
        vmppro.init(2129);
    }

    public final native void invoke_2();

    public ShowNonAccountViewAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
