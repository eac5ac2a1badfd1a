/*
 * Provides one shared Kotlin function object that takes a RefundReasonItem and ignores it. It
 * serves as the starting reason listener so that callers can invoke a listener without checking it
 * for null.
 */
package app.catering.list;

import app.order.model.RefundReasonItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default reason click that does nothing.
 */
public final class NoOpReasonClick extends Lambda implements Function1 {

    public static final NoOpReasonClick NO_OP;

    public NoOpReasonClick() {
        // The 1 is the function's arity: one argument.
        super(1);
    }

    static {
        NoOpReasonClick instance = new NoOpReasonClick();
        NO_OP = instance;
    }

    public final void onReasonClick(RefundReasonItem item) {
    }

    @Override
    public Object invoke(Object item) {
        // The cast throws ClassCastException for an argument that is not a RefundReasonItem; null
        // passes the cast.
        this.onReasonClick((RefundReasonItem) item);
        return Unit.INSTANCE;
    }

}
