package com.torbetix.app.order.refund;

import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.widget.coundownview.CountdownView;

/**
 * Called when the payment countdown of RefundPaymentActivity finishes: the time to pay is over, so
 * the pay button is disabled, as the order payment page does.
 */
public final class RefundPaymentCountdownEndListener implements CountdownView.CountdownListener {
    public final TicketInfoData ticketInfo;
    public final RefundPaymentActivity activity;

    public RefundPaymentCountdownEndListener(long remainingSeconds, TicketInfoData ticketInfoData, RefundPaymentActivity activity) {
        this.ticketInfo = ticketInfoData;
        this.activity = activity;
    }

    @Override
    public void onCountdownEnd(CountdownView countdownView) {
        View button = this.activity._$_findCachedViewById(R.id.button1);
        if (button != null) {
            button.setEnabled(false);
        }
    }
}
