/*
 * Wraps a PacketDetailActivity as a zero-argument Kotlin function; super(0) declares that arity,
 * and invoke is the entry point callers use, returning Object as Function0 requires.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ResetTabAction extends Lambda implements Function0 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(5293);
        vmppro.init(5292);
    }

    public final void invoke_2() {
        PacketDetailActivity._access$setClick$p(this.activity, false);
        PacketDetailActivity._access$changeTab(this.activity, PacketDetailActivity._access$getCurrentTab$p(this.activity));
    }

    public ResetTabAction(PacketDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
