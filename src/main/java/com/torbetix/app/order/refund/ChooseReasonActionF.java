/*
 * Click callback for the rule title. It opens a notice dialog headed by the refund message string.
 */
package com.torbetix.app.order.refund;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog;
import app.util.AppNative;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * No-argument callback that holds the page it acts on.
 */
public final class ChooseReasonActionF extends Lambda implements Function0 {
    public final ChooseReasonActivity activity;

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    /**
     * Shows the cancel rules passed in the "data" extra.
     */
    public final void invokeAction() {
        // The rule list is read from the page on each click. Without a "data" extra it is the
        // empty default list.
        OrderNoticeMenuDialog.Launcher.showNoticeDialog(this.activity, null, AppNative.getString(R.string.ticket_msg_refund), false,
                ChooseReasonActivity._access$getMCancelRule$p(this.activity));
    }

    public ChooseReasonActionF(ChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    static {
        vmppro.init(5604);
        vmppro.init(5603);
    }
}
