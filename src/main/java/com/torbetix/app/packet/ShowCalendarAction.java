/*
 * Captures a PacketDetailActivity as a zero-argument Kotlin function that can be passed around as
 * a callback; super(0) sets that arity, and invoke returns Object as Function0 requires.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ShowCalendarAction extends Lambda implements Function0 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(3888);
        vmppro.init(3887);
    }

    public final void invoke_2() {
        PacketDetailActivity._access$onePacketBuy(this.activity);
    }

    public ShowCalendarAction(PacketDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
