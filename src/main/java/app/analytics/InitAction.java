package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
