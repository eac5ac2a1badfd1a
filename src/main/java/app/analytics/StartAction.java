/*
 * Stateless singleton action that writes "start" to the Android info log under the tag Analytics.
 * Analytics.a() runs it through the main-process gate.
 */
package app.analytics;

import android.util.Log;

import kotlin.Unit;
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Log.i("Analytics", "start");
    }
}
