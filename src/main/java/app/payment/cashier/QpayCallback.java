package app.payment.cashier;

import androidx.fragment.app.FragmentActivity;

import com.meltevik.api.IQPCallback;
import com.meltevik.api.QPResponseInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Payment SDK callback that keeps the activity and the three outcome callbacks and hands the
 * plugin's answer to the one that fits.
 */
public final class QpayCallback implements IQPCallback {
    public final FragmentActivity activity;
    public final Function0 onCancel;
    public final Function1 onFailure;
    public final Function1 onSuccess;

    static {
        vmppro.init(6053);
    }

    /**
     * The manager argument is accepted but not stored.
     */
    public QpayCallback(CashierManager manager, FragmentActivity activity, Function1 onSuccess, Function0 onCancel, Function1 onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onFailure = onFailure;
    }

    @Override
    public final void qpPayCallback(QPResponseInfo responseInfo) {
        // Left (-2) and failed payments report their status at once; a payment made or still being
        // made is settled a moment later, when QpayCountDownTimer asks for the order's status.
        int code = responseInfo != null ? responseInfo.getResultCode() : QPResponseInfo.PAYRESULT_UNKNOWN;
        if (code == QPResponseInfo.PAYRESULT_CANCEL) {
            this.onFailure.invoke("取消支付");
        } else if (code == QPResponseInfo.PAYRESULT_ERROR || code == QPResponseInfo.PAYRESULT_PARAMERROR) {
            this.onSuccess.invoke("失败");
        } else {
            new QpayCountDownTimer(this, responseInfo, 500L, 500L).start();
        }
    }
}
