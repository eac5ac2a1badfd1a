/*
 * Captures a PacketDetailActivity as a one-argument Kotlin function; invoke receives its argument
 * as Object, as Function1 requires, while a takes a primitive int index.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class TabSelectAction extends Lambda implements Function1 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(1456);
        vmppro.init(1455);
    }

    public final native void a(int index);

    /**
     * super(1) records arity one, matching Function1.
     */
    public TabSelectAction(PacketDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public native Object invoke(Object obj);
}
