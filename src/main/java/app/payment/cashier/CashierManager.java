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

/**
 * Cashier entry point whose logic is native; both statics are fixed once the class is first
 * loaded.
 */
public final class CashierManager {
    public static final CashierManager INSTANCE;
    public static final String paymentSortList;

    // Binds the native method bodies before the instance is created.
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
        paymentSortList = NativePrefs.getString("sp_common_system", "key_payment_sort_list", "");
    }

    public static final native String a(CashierManager manager, Integer pType);

    public final native int a();

    public final native String a(Integer pType);

    public final native ArrayList<PaymentMethod> a(ArrayList<PaymentMethod> paymentMethods);

    public final native void a(FragmentActivity activity, TicketInfoData ticketInfo, String payType, boolean showDialog, Function0<Unit> onPaid);

    public final native void a(FragmentActivity activity, Function0<Unit> onConfirm);

    public final native void a(FragmentActivity activity, Function0<Unit> onConfirm, Function0<Unit> onCancel);

    public final native void a(FragmentActivity activity, String orderId);

    /**
     * Takes separate cancel, success and failure callbacks; the success and failure ones receive a
     * String.
     */
    public final native void a(FragmentActivity activity, String orderId, Function0<Unit> onCancel, Function1<? super String, Unit> onSuccess, Function1<? super String, Unit> onFailure);

    public final native boolean a(Context context, ArrayList<PaymentMethod> payMethods, int pType);

    public final native ArrayList<PaymentMethod> b(Integer pType);
}
