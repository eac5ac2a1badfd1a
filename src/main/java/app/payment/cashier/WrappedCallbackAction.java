/*
 * Wraps one Function0 and forwards each invoke to it, returning Unit. CashierManager uses it for
 * the dialog's confirm step.
 */
package app.payment.cashier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // callback must be non-null.
        this.$callback.invoke();
    }
}
