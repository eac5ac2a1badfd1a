/*
 * Runs once the captcha view reports success. It stores the two strings it gets as the captcha
 * ticket and random string, then sends the order with the detail list captured when the captcha
 * was shown.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class PayContentCallback extends Lambda implements Function2 {

    public final OrderEditActivity activity;
    /**
     * The body's ticket list taken when request 18 answered, or null if the body had none.
     */
    public final ArrayList details;

    static {
        vmppro.init(6850);
        vmppro.init(6849);
    }

    @Override
    public Object invoke(Object content, Object title) {
        a((String) content, (String) title);
        return Unit.INSTANCE;
    }

    public final void a(String content, String title) {
        // The captcha was solved: its ticket and random string go with the order.
        OrderEditActivity._access$setSmsTicketCode$p(this.activity, content);
        OrderEditActivity._access$setSmsRandStr$p(this.activity, title);
        // Both values are set first because setPayCommitCon attaches them only when both are
        // non-empty.
        this.activity.setPayCommitCon(this.details);
    }

    public PayContentCallback(OrderEditActivity activity, ArrayList details) {
        super(2);
        this.activity = activity;
        this.details = details;
    }
}
