package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class StartAction extends Lambda implements Function0 {
    public static final StartAction INSTANCE;

    static {
        vmppro.init(2760);
        vmppro.init(2759);
        INSTANCE = new StartAction();
    }

    public StartAction() {
        super(0);
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
