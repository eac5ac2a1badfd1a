/*
 * Backs the reset button: when invoked through Kotlin's Function0, it deselects every reason row
 * and empties the stored free text, so a later submit finds no choice and returns early.
 */
package com.torbetix.app.hotel;

import app.hotel.RefundReasonAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReasonForReturnActivity$ResetAction extends Lambda implements Function0 {
    static {
        vmppro.init(3376);
        vmppro.init(3375);
    }

    public final ReasonForReturnActivity activity;

    public ReasonForReturnActivity$ResetAction(ReasonForReturnActivity reasonForReturnActivity) {
        super(0);
        this.activity = reasonForReturnActivity;
    }

    public final void reset() {
        // Clears the chosen reason and the free text.
        RefundReasonAdapter adapter = ReasonForReturnActivity._access$getMAdapter$p(this.activity);
        // mAdapter stays null until initView assigns it; the typed text is still cleared in that
        // case.
        if (adapter != null) {
            // -1 is below every valid position, which SubmitAction treats as no choice.
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }
        ReasonForReturnActivity._access$setOtherReason$p(this.activity, "");
    }

    @Override
    public Object invoke() {
        reset();
        return Unit.INSTANCE;
    }
}
