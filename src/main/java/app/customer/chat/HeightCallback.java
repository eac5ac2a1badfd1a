package app.customer.chat;

import i.Unit;
import i.e0.c.Function1;
import i.e0.d.Lambda;

public final class HeightCallback extends Lambda implements Function1<Integer, Unit> {
    public static final HeightCallback INSTANCE = new HeightCallback();

    public HeightCallback() {
        super(1);
    }

    public final void onValue(int it) {
    }

    @Override
    public Unit invoke(Integer num) {
        onValue(num.intValue());
        return Unit.INSTANCE;
    }
}
