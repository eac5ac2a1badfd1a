package com.torbetix.app.order.refund;

import com.torbetix.app.ai.CustomerServiceActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback that holds the page it acts on.
 */
public final class ChooseReasonActionG extends Lambda implements Function0 {
    public final ChooseReasonActivity activity;

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * The title bar's service icon opens customer service.
     */
    public final void invokeAction() {
        CustomerServiceActivity.Companion.start(this.activity);
    }

    public ChooseReasonActionG(ChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    static {
        vmppro.init(6463);
        vmppro.init(6462);
    }
}
