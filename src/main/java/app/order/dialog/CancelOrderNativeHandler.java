package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Callback whose action handling is implemented natively. The class must stay loadable before
 * INSTANCE is used.
 */
public final class CancelOrderNativeHandler extends Lambda implements Function1 {
    public static final CancelOrderNativeHandler INSTANCE;

    static {
        // Both init calls run before INSTANCE is created, so the native methods are set up before
        // the first invoke.
        vmppro.init(5979);
        vmppro.init(5978);
        INSTANCE = new CancelOrderNativeHandler();
    }

    public CancelOrderNativeHandler() {
        super(1);
    }

    public final native void a(CancelOrderDialog.Action action);

    @Override
    public native Object invoke(Object obj);
}
