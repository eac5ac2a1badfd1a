package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback that holds the page it acts on; its body lives in native code.
 */
public final class ChooseReasonActionF extends Lambda implements Function0 {
    public final ChooseReasonActivity activity;

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final native void invokeAction();

    public ChooseReasonActionF(ChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    static {
        vmppro.init(5604);
        vmppro.init(5603);
    }
}
