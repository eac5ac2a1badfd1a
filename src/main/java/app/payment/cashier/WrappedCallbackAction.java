package app.payment.cashier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Function0 that holds one other callback, which it receives at construction.
 */
public final class WrappedCallbackAction extends Lambda implements Function0 {
    public final Function0 $callback;

    static {
        vmppro.init(3571);
        vmppro.init(3570);
    }

    public WrappedCallbackAction(Function0 callback) {
        super(0);
        this.$callback = callback;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
