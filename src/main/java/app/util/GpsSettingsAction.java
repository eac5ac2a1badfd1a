/*
 * Holds an activity, a description and a result callback as a no-argument Kotlin function whose
 * invoke runs LocationPermissionHelper.checkLocationSwitch. checkLocation passes it to
 * LoginGuardKt.requireLogin, which lets the location check start from there.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GpsSettingsAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentActivity activity;
    public final Function1<? super Boolean, Unit> callback;
    public final String desc;

    public GpsSettingsAction(FragmentActivity activity, String desc, Function1<? super Boolean, Unit> callback) {
        // The arity of 0 matches Function0.
        super(0);
        this.activity = activity;
        this.desc = desc;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        LocationPermissionHelper.INSTANCE.checkLocationSwitch(this.activity, this.desc, this.callback);
    }
}
