/*
 * One-argument Kotlin lambda bound to a CertifiedMemberActivity; arity 1 goes to Lambda,
 * invoke(Object) takes the untyped argument, and a(AvailableItem) is the typed native counterpart.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shared.lib.app.ui.available.AvailableItem;
import shellsuperv.vmppro;

public final class BottomViewAction extends Lambda implements Function1 {

    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(1818);
        vmppro.init(1817);
    }

    public final native void a(AvailableItem item);

    public BottomViewAction(CertifiedMemberActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public native Object invoke(Object p1);
}
