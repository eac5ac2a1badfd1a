package app.payment.cashier;

import androidx.fragment.app.FragmentActivity;

import com.meltevik.api.IQPCallback;
import com.meltevik.api.QPResponseInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

/**
 * Payment SDK callback that keeps the activity and the three outcome callbacks for the native
 * handler to dispatch.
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
    public final native void qpPayCallback(QPResponseInfo responseInfo);
}
