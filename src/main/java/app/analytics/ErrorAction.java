package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ErrorAction extends Lambda implements Function0 {
    public final Exception exception;

    static {
        vmppro.init(4503);
        vmppro.init(4502);
    }

    public ErrorAction(Exception exception) {
        super(0);
        this.exception = exception;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
