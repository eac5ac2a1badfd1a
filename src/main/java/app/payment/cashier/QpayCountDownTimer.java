/*
 * Runs the payment callback's onCancel function once, when the countdown ends. QpayCallback starts
 * it with 500 ms for both the duration and the tick interval.
 */
package app.payment.cashier;

import android.os.CountDownTimer;

import com.meltevik.api.QPResponseInfo;

import shellsuperv.vmppro;

/**
 * Timer that holds one SDK response so that onFinish can act on it once the
 * countdown runs.
 */
public final class QpayCountDownTimer extends CountDownTimer {
    public final QpayCallback callback;
    public final QPResponseInfo responseInfo;

    static {
        vmppro.init(5633);
        vmppro.init(5632);
    }

    public QpayCountDownTimer(QpayCallback callback, QPResponseInfo responseInfo, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
        this.responseInfo = responseInfo;
    }

    @Override
    public void onFinish() {
        // Skips the call when the activity is null or finishing, so no step runs against a closing
        // screen.
        if (this.callback.activity != null && !this.callback.activity.isFinishing()) {
            this.callback.onCancel.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
