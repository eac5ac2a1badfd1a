/*
 * Receives text from the adapter's free-text row and stores it in the activity's otherReason
 * field, where SubmitAction reads it when the last reason is chosen; invoke adapts Kotlin's
 * one-argument function call to that method and returns Unit.
 */
package com.torbetix.app.hotel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReasonForReturnActivity$OtherReasonChangeListener extends Lambda implements Function1 {
    static {
        vmppro.init(6540);
        vmppro.init(6539);
    }

    public final ReasonForReturnActivity activity;

    public ReasonForReturnActivity$OtherReasonChangeListener(ReasonForReturnActivity reasonForReturnActivity) {
        // super(1) declares the function's arity of one argument.
        super(1);
        this.activity = reasonForReturnActivity;
    }

    public final void onOtherReasonChanged(String reason) {
        ReasonForReturnActivity._access$setOtherReason$p(this.activity, reason);
    }

    @Override
    public Object invoke(Object obj) {
        onOtherReasonChanged((String) obj);
        return Unit.INSTANCE;
    }
}
