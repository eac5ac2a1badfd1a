/*
 * Holds a static check that only rejects a null Application and does nothing else with it.
 */
package app;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class VipApplicationKt {
    public static final void checkApplication(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
