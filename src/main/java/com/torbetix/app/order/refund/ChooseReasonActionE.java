/*
 * Click callback for the other row. It stores reason 2, which makes the redraw show the text box
 * as well.
 */
package com.torbetix.app.order.refund;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback that holds the page it acts on.
 */
public final class ChooseReasonActionE extends Lambda implements Function0 {
    public final ChooseReasonActivity activity;

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Set before changeState, since the redraw reads chooseType.
        ChooseReasonActivity._access$setChooseType$p(this.activity, 2);
        ChooseReasonActivity._access$changeState(this.activity);
    }

    public ChooseReasonActionE(ChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    static {
        vmppro.init(4777);
        vmppro.init(4776);
    }
}
