/*
 * Deferred action that holds an exception. Invoking it writes an error-level "error" entry with
 * that exception's stack trace under the tag Analytics and returns Unit.
 */
package app.analytics;

import android.util.Log;

import kotlin.Unit;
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Log.e("Analytics", "error", this.exception);
    }
}
