/*
 * Supplies one shared price callback that accepts an OrderPriceData and discards it, for cart
 * price requests whose result the caller does not use.
 */
package app.catering.list;

import com.torbetix.app.orderfood.model.OrderPriceData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnorePriceCallback extends Lambda<Unit> implements Function1<OrderPriceData, Unit> {

    public final static IgnorePriceCallback INSTANCE = new IgnorePriceCallback();

    public IgnorePriceCallback() {
        // super(1) declares an arity of one argument to Lambda.
        super(1);
    }

    public final void onResult(OrderPriceData data) {

    }

    @Override
    public Unit invoke(OrderPriceData orderPriceData) {
        onResult(orderPriceData);
        return Unit.INSTANCE;
    }
}
