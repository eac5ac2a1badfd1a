/*
 * The lazy initializer behind the adapter's spanCount: a single shared instance returning 4, which
 * Kotlin's lazy computes on first read and then keeps.
 */
package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 延迟计算列表跨度的取值。
 */
public final class SpanCountSupplier extends Lambda implements Function0 {
    public static final SpanCountSupplier INSTANCE;

    static {
        vmppro.init(2535);
        vmppro.init(2534);
        INSTANCE = new SpanCountSupplier();
    }

    public SpanCountSupplier() {
        super(0);
    }

    public final int invoke_2() {
        return 4;
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(invoke_2());
    }
}
