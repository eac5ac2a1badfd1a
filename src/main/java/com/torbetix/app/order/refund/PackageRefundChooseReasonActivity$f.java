/*
 * Click callback for the rule title. It holds the refund-reason activity and, when invoked, opens
 * a service dialog with the order's cancel rules under the refund-message title string. It then
 * returns Unit.
 */
package com.torbetix.app.order.refund;

import com.torbetix.app.R;
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog;
import app.util.CodeUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class PackageRefundChooseReasonActivity$f extends Lambda implements Function0 {
    public final PackageRefundChooseReasonActivity activity;

    static {
        vmppro.init(2972);
        vmppro.init(2971);
    }

    public PackageRefundChooseReasonActivity$f(PackageRefundChooseReasonActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.doInvoke();
        return Unit.INSTANCE;
    }

    /**
     * Shows the cancel rules passed in the "data" extra.
     */
    public final void doInvoke() {
        // The rules are read through the activity's static accessor from the "data" extra and may
        // be null when that extra was not passed. The last argument is given as null.
        PhotoPassServiceDialog.Companion.show6(this.activity, PackageRefundChooseReasonActivity._access$getMCancelRule$p(this.activity),
                CodeUtil.getResString(R.string.ticket_msg_refund), null);
    }
}
