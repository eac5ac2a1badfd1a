package app.member.adapter;

import i.Unit;
import i.e0.c.Function0;
import i.e0.d.Lambda;

public final class EmptyAction extends Lambda implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override // i.e0.c.Function0
    public Unit invoke() {
        doNothing();
        return Unit.a;
    }

    public final void doNothing() {
    }
}
