/*
 * A Function0 that does nothing and returns Unit. CashierManager passes INSTANCE as the cancel
 * action when a caller gives only a confirm step.
 */
package app.payment.cashier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE;

    static {
        vmppro.init(3569);
        vmppro.init(3568);
        INSTANCE = new NoOpAction();
    }

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {

    }
}
