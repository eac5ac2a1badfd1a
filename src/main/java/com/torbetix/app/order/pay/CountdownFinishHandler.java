/*
 * Countdown listener that w() attaches to the payment countdown. When the time runs out it sets
 * the activity's zeroTime flag and disables the pay button. Unless the status check already marked
 * the order paid, it then leaves for the order detail through OrderDetailAction.
 */
package com.torbetix.app.order.pay;

import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.widget.coundownview.CountdownView;

import shellsuperv.vmppro;

import android.view.View;
import com.torbetix.app.R;
public final class CountdownFinishHandler implements CountdownView.CountdownListener {
    public final TicketInfoData ticketInfo;
    public final PaymentActivity activity;

    static {
        vmppro.init(3993);
    }

    @Override
    public final void onCountdownEnd(CountdownView countdownView) {
        // The time to pay is over: the order can no longer be paid from here.
        PaymentActivity._access$setZeroTime$p(this.activity, true);
        View button = this.activity._$_findCachedViewById(R.id.button1);
        if (button != null) {
            button.setEnabled(false);
        }
        // A paid order is left to PaymentStatusObserver, which opens the result screen instead.
        if (!PaymentActivity._access$isPaySuccess$p(this.activity)) {
            new OrderDetailAction(this.activity).invoke();
        }
    }

    public CountdownFinishHandler(long timestamp, TicketInfoData ticketInfoData, PaymentActivity activity) {
        this.ticketInfo = ticketInfoData;
        this.activity = activity;
    }
}
