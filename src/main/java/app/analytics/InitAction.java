package app.analytics;

import i.e0.c.Function0;
import i.e0.d.Lambda;

import shellsuperv.vmppro;

public final class InitAction extends Lambda implements Function0 {
    public static final InitAction INSTANCE;

    static {
        vmppro.init(2198);
        vmppro.init(2197);
        INSTANCE = new InitAction();
    }

    public InitAction() {
        super(0);
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
