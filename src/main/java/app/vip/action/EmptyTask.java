package app.vip.action;

import i.Unit;

import i.e0.c.Function0;
import i.e0.d.Lambda;

// No-op callback.
public final class EmptyTask extends Lambda implements Function0<Unit> {
    public static final EmptyTask INSTANCE = new EmptyTask();

    public EmptyTask() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeEmpty();
        return Unit.INSTANCE;
    }

    public final void invokeEmpty() {
    }
}
