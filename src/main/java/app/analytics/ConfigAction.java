/*
 * Deferred action that writes the stored config name to the Android info log under the tag
 * Analytics when it is invoked. invoke runs it and returns Unit, so it fits Function0 callers such
 * as runIfMainProcess.
 */
package app.analytics;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ConfigAction extends Lambda implements Function0 {
    public final String configName;

    static {
        vmppro.init(510);
        vmppro.init(509);
    }

    public ConfigAction(String configName) {
        super(0);
        this.configName = configName;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Log.i("Analytics", "config " + this.configName);
    }
}
