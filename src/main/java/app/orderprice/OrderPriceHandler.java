/*
 * Adapts handleOrderPrice into a Kotlin one-argument function, so it can be passed wherever a
 * Function1<OrderPriceData, Unit> is expected; the shared instance holds no state.
 */
package app.orderprice;

import com.torbetix.app.orderfood.model.OrderPriceData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderPriceHandler extends Lambda<Unit> implements Function1<OrderPriceData, Unit> {

    public static final OrderPriceHandler instance = new OrderPriceHandler();

    public OrderPriceHandler() {
        // Arity 1 matches the single-parameter Function1.
        super(1);
    }

    @Override
    public Unit invoke(OrderPriceData data) {
        handleOrderPrice(data);
        return Unit.INSTANCE;
    }

    // Intentionally does nothing.
    public final void handleOrderPrice(OrderPriceData orderPriceData) {
    }

}
