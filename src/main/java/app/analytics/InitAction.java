/*
 * Stateless singleton action that writes "init" to the Android info log under the tag Analytics.
 * The static block runs its vmppro.init calls before INSTANCE is built.
 */
package app.analytics;

import android.util.Log;

import kotlin.Unit;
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        Log.i("Analytics", "init");
    }
}
