package com.torbetix.app.order.pay;

import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.widget.coundownview.CountdownView;

import shellsuperv.vmppro;

/**
 * Called when the countdown view finishes. It keeps the ticket info and the activity given at
 * construction.
 */
public final class CountdownFinishHandler implements CountdownView.CountdownListener {
    public final TicketInfoData ticketInfo;
    public final PaymentActivity activity;

    static {
        vmppro.init(3993);
    }

    @Override
    public final native void a(CountdownView countdownView);

    public CountdownFinishHandler(long timestamp, TicketInfoData ticketInfoData, PaymentActivity activity) {
        this.ticketInfo = ticketInfoData;
        this.activity = activity;
    }
}
