package app.payment.cashier;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.nativestore.NativePrefs;

import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.order.pay.model.PaymentMethod;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

import com.meltevik.api.QPPayAPI;
import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.PaymentMethodType;
import com.torbetix.app.widget.CommonDialog;
import app.util.AppNative;
/**
 * Cashier: builds the payment methods, hands payments to the payment plugin and asks before
 * leaving; both statics are fixed once the class is first loaded.
 */
public final class CashierManager {
    public static final CashierManager INSTANCE;
    public static final String paymentSortList;

    static {
        vmppro.init(2246);
        vmppro.init(2245);
        vmppro.init(2244);
        vmppro.init(2243);
        vmppro.init(2242);
        vmppro.init(2241);
        vmppro.init(2240);
        vmppro.init(2239);
        vmppro.init(2238);
        vmppro.init(2237);
        vmppro.init(2236);
        INSTANCE = new CashierManager();
        // Read only once during class loading, so later changes to this preference are not seen
        // until the process restarts; "" is the value when the key is absent.
        paymentSortList = NativePrefs.a("sp_common_system", "key_payment_sort_list", "");
    }

    public static final String a(CashierManager manager, Integer pType) {
        return manager.a(pType);
    }

    public final int a() {
        // Methods shown before "show more": every built-in method except WeChat Pay.
        return b(Integer.valueOf(1)).size();
    }

    public final String a(Integer pType) {
        // The payment plugin's offer id is a setting; international payment has its own.
        if (pType != null && pType.intValue() == 1) {
            return System.getProperty("app.qpay.offerId.international", System.getProperty("app.qpay.offerId", ""));
        }
        return System.getProperty("app.qpay.offerId", "");
    }

    public final ArrayList<PaymentMethod> a(ArrayList<PaymentMethod> paymentMethods) {
        // "Show more": WeChat Pay joins the list, then the list follows the saved order of pay types.
        boolean hasWechat = false;
        for (PaymentMethod method : paymentMethods) {
            if (PaymentMethodType.TYPE_WECHAT_PAY.equals(method.getMethodType())) {
                hasWechat = true;
            }
        }
        if (!hasWechat) {
            paymentMethods.add(method(R.drawable.ic_payment_wechat, R.string.order_payment_wechat_pay, null, PaymentMethodType.TYPE_WECHAT_PAY));
        }
        if (paymentSortList != null && paymentSortList.length() > 0) {
            final java.util.List<String> order = java.util.Arrays.asList(paymentSortList.split(","));
            java.util.Collections.sort(paymentMethods, new java.util.Comparator<PaymentMethod>() {
                @Override
                public int compare(PaymentMethod first, PaymentMethod second) {
                    int i = order.indexOf(first.getMethodType());
                    int j = order.indexOf(second.getMethodType());
                    return Integer.compare(i < 0 ? Integer.MAX_VALUE : i, j < 0 ? Integer.MAX_VALUE : j);
                }
            });
        }
        return paymentMethods;
    }

    public final void a(FragmentActivity activity, TicketInfoData ticketInfo, String payType, boolean showDialog, Function0<Unit> onPaid) {
        // Leaving the cashier: the dialog asks first; leaving runs onPaid, staying only is tracked.
        a(activity, new TicketPaymentAction(ticketInfo, payType, showDialog, onPaid), new TicketPaymentCheckAction(ticketInfo, payType, showDialog));
    }

    public final void a(FragmentActivity activity, Function0<Unit> onConfirm) {
        a(activity, onConfirm, NoOpAction.INSTANCE);
    }

    public final void a(FragmentActivity activity, Function0<Unit> onConfirm, Function0<Unit> onCancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CommonDialog dialog = CommonDialog.Companion.newInstance(AppNative.getString(R.string.order_payment_exit_tips),
                AppNative.getString(R.string.order_payment_exit_leave), AppNative.getString(R.string.order_payment_exit_continue), false);
        dialog.setCallback(new DialogCallbacks(new WrappedCallbackAction(onConfirm), onCancel));
        dialog.show(activity.getSupportFragmentManager(), "cashier_exit");
    }

    public final void a(FragmentActivity activity, String orderId) {
        // Registers the user with the payment plugin before a payment; the ids are settings.
        QPPayAPI.initialize(activity, a(Integer.valueOf(0)), orderId, System.getProperty("app.qpay.env", QPPayAPI.ENV_RELEASE));
    }

    public final void a(FragmentActivity activity, String orderId, Function0<Unit> onCancel, Function1<? super String, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // orderId is the pay info made by the server. The Function0 runs once the plugin reports the
        // payment made (the status is then asked for); the first Function1 gets the status of a failed
        // payment, the second the status of a payment the user left.
        QPPayAPI.pay(activity, orderId, new QpayCallback(this, activity, onSuccess, onCancel, onFailure), "");
    }

    public final boolean a(Context context, ArrayList<PaymentMethod> payMethods, int pType) {
        if (pType < 0 || pType >= payMethods.size()
                || !PaymentMethodType.TYPE_WECHAT_PAY.equals(payMethods.get(pType).getMethodType())) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public final ArrayList<PaymentMethod> b(Integer pType) {
        // The methods shown first; the international bank card only while the switch is on (1).
        ArrayList<PaymentMethod> methods = new ArrayList<>();
        methods.add(method(R.drawable.ic_payment_gs, R.string.order_payment_icbc, null, PaymentMethodType.TYPE_ICBC));
        methods.add(method(R.drawable.ic_payment_alipay, R.string.order_payment_alipay, null, PaymentMethodType.TYPE_ALIPAY));
        methods.add(method(R.drawable.ic_payment_unionpay, R.string.order_payment_union_pay, null, PaymentMethodType.TYPE_UNION_PAY));
        if (pType != null && pType.intValue() == 1) {
            methods.add(method(R.drawable.ic_payment_bankcard, R.string.order_payment_international_bank_card,
                    AppNative.getString(R.string.order_payment_international_bank_card_sub), PaymentMethodType.TYPE_INTERNATIONAL_BANK_CARD));
        }
        return methods;
    }

    public final PaymentMethod method(int icon, int title, String subtitle, String type) {
        PaymentMethod method = new PaymentMethod();
        method.setIcon(icon);
        method.setTitle(AppNative.getString(title));
        method.setChoosed(Boolean.FALSE);
        method.setSubtitle(subtitle);
        method.setPromotion(null);
        method.setMethodType(type);
        return method;
    }
}
