package com.torbetix.app.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.member.privilege.adapter.FilterItem;
import shellsuperv.vmppro;

/**
 * One-argument callback holding its activity. Its invoke method receives the untyped argument, and
 * onItemSelected takes a FilterItem.
 */
public final class CertifiedMemberActivity$f extends Lambda implements Function1 {
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(3936);
        vmppro.init(3935);
    }

    public CertifiedMemberActivity$f(CertifiedMemberActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final native void onItemSelected(FilterItem item);

    @Override
    public native Object invoke(Object item);
}
