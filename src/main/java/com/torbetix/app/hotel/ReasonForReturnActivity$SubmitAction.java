/*
 * Backs the confirm button: it reads the selected index from the activity's adapter, turns it into
 * a reason string and passes the id, reason, rules and book notices taken from the activity's
 * intent to ChooseRefundActivity. Invoked through Function0, it does nothing unless a non-blank
 * reason is found.
 */
package com.torbetix.app.hotel;

import app.hotel.RefundReasonAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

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

    public final void submit() {
        RefundReasonAdapter adapter = ReasonForReturnActivity._access$getMAdapter$p(this.activity);
        // Nothing happens until a reason is chosen.
        if (adapter == null || adapter.getSelectedIndex() < 0) {
            return;
        }
        int index = adapter.getSelectedIndex();
        // The last reason is the free-text one: its text is what the user typed.
        String reason = index == adapter.getData().size() - 1
                ? ReasonForReturnActivity._access$getOtherReason$p(this.activity)
                : adapter.getItem(index);
        // Blank covers an untouched free-text row as well as one holding only spaces: with three
        // rows, choosing index 2 after typing "  " trims to length 0 and stops here, while index 0
        // or 1 sends that row's own string.
        if (reason == null || reason.trim().length() == 0) {
            return;
        }
        ChooseRefundActivity.Companion.start(this.activity, ReasonForReturnActivity._access$getId$p(this.activity), reason,
                ReasonForReturnActivity._access$getRule$p(this.activity), ReasonForReturnActivity._access$getBookNotice$p(this.activity));
    }

    @Override
    public Object invoke() {
        submit();
        return Unit.INSTANCE;
    }
}
