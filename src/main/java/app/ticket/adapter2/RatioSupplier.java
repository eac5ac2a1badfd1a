package app.ticket.adapter2;

import shellsuperv.vmppro;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy supplier for the adapter's itemRatio: the height of a note picture per unit of width.
 */
public final class RatioSupplier extends Lambda implements Function0 {
    public static final RatioSupplier INSTANCE;

    static {
        vmppro.init(5972);
        vmppro.init(5971);
        INSTANCE = new RatioSupplier();
    }

    public RatioSupplier() {
        super(0);
    }

    public final float invoke_2() {
        // Pictures of the notes are shown 16:9.
        return 9f / 16f;
    }

    @Override
    public Object invoke() {
        return Float.valueOf(invoke_2());
    }
}
