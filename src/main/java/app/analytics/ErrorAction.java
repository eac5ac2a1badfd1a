package app.analytics;

import i.e0.c.Function0;
import i.e0.d.Lambda;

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
