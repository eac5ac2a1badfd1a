package com.torbetix.app.hotel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback bound to one activity. invoke runs submit on that activity.
 */
public final class ReasonForReturnActivity$SubmitAction extends Lambda implements Function0 {
    static {
        vmppro.init(1815);
        vmppro.init(1814);
    }

    public final ReasonForReturnActivity activity;

    public ReasonForReturnActivity$SubmitAction(ReasonForReturnActivity reasonForReturnActivity) {
        super(0);
        this.activity = reasonForReturnActivity;
    }

    public final native void submit();

    @Override
    public native Object invoke();
}
