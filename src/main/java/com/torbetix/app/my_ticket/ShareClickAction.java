/*
 * Click handler for the share button of CollectTicketShareActivity. It opens ShareDialog with a
 * ShareTypeAction, which continues the share with the chosen type and reaches the activity through
 * this object's field.
 */
package com.torbetix.app.my_ticket;

import com.torbetix.app.widget.ShareDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareClickAction extends Lambda implements Function0 {
    public final CollectTicketShareActivity activity;

    public Object invoke() {
        this.showShareDialog();
        return Unit.INSTANCE;
    }

    public final void showShareDialog() {
        ShareDialog.companion.show(this.activity, new ShareTypeAction(this));
    }

    public ShareClickAction(CollectTicketShareActivity activity) {
        super(0);
        this.activity = activity;
    }
}
