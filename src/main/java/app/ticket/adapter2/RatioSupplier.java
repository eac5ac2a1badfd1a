package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier for the adapter's itemRatio; the value is computed in native code.
 */
public final class RatioSupplier extends Lambda implements Function0 {
    public static final RatioSupplier INSTANCE;

    static {
        // INSTANCE is created only after these init calls, so the native methods are ready before
        // first use.
        vmppro.init(5972);
        vmppro.init(5971);
        INSTANCE = new RatioSupplier();
    }

    public RatioSupplier() {
        super(0);
    }

    public final native float invoke_2();

    @Override
    public native Object invoke();
}
