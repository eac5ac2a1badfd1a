package app.payment.cashier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Shared stateless instance; with no fields, one instance serves every caller.
 */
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
    public native Object invoke();

    public final native void invoke_2();
}
