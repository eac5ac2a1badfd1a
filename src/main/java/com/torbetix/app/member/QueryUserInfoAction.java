/*
 * Zero-argument Kotlin lambda bound to one CertifiedMemberActivity; the constructor passes arity 0
 * to Lambda, and invoke and invoke_2 are native.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class QueryUserInfoAction extends Lambda implements Function0 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(988);
        vmppro.init(987);
    }

    public final native void invoke_2();

    public QueryUserInfoAction(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();
}
