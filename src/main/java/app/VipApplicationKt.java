package app;

import android.app.Application;

import i.e0.d.l_2;

public final class VipApplicationKt {
    /**
     * Only checks that the application argument is non-null; nothing else is done with it.
     */
    public static final void checkApplication(Application application) {
        l_2.d(application, "application");
    }
}
