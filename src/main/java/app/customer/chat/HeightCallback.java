/*
 * Supplies the default height callback for CustomerChatAdapter: a single shared Kotlin function of
 * one Integer argument that accepts the value and discards it.
 */
package app.customer.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeightCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
    public static final HeightCallback INSTANCE = new HeightCallback();

    public HeightCallback() {
        // Arity 1 tells the Kotlin Lambda base class that the function takes one argument.
        super(1);
    }

    public final void onValue(int it) {
    }

    @Override
    public Unit invoke(Integer num) {
        // Unboxes the height and passes it to onValue, which has an empty body.
        onValue(num.intValue());
        return Unit.INSTANCE;
    }
}
