/*
 * Captures one PacketDetailActivity as a zero-argument Kotlin function, so the refresh step can be
 * handed to code that only knows Function0.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class RefreshAction extends Lambda implements Function0 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(5636);
        vmppro.init(5635);
    }

    public final void invoke_2() {
        this.activity.requestData(true);
    }

    /**
     * super(0) sets the lambda arity to zero, matching Function0.
     */
    public RefreshAction(PacketDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
