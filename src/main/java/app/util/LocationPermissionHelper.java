/*
 * Entry point for location checks. It can route through a login gate, then asks
 * GpsPermissionHelper for permission, passing a result object that turns the answer into the
 * caller's Boolean callback. checkLocation either passes a GpsSettingsAction to
 * LoginGuardKt.requireLogin (the action calls checkLocationSwitch later) or calls
 * checkLocationSwitch itself. Both request methods clear the open-GPS-service context on the
 * application companion before they ask.
 */
package app.util;

import androidx.fragment.app.FragmentActivity;

import app.extensions.LoginGuardKt;
import com.torbetix.app.system.TORBETIXApplication;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionHelper {
    public static final app.util.LocationPermissionHelper INSTANCE = new app.util.LocationPermissionHelper();

    private LocationPermissionHelper() {
    }

    /**
     * Default-argument entry: bit 2 of mask sets needLogin back to true, and bit 4 sets the
     * description to null. Other bits leave the arguments as given.
     */
    public static void checkLocation$default(app.util.LocationPermissionHelper locationPermissionHelper, FragmentActivity context, Boolean needLogin, String gpsPermissionDesc, Function1 locationCheckCallback, int mask, Object marker) {
        if ((mask & 2) != 0) {
            needLogin = true;
        }
        if ((mask & 4) != 0) {
            gpsPermissionDesc = null;
        }
        locationPermissionHelper.checkLocation(context, needLogin, gpsPermissionDesc, locationCheckCallback);
    }

    public final void checkLocation(FragmentActivity context, Boolean needLogin, String gpsPermissionDesc, Function1<? super Boolean, Unit> locationCheckCallback) {
        // areEqual takes a nullable Boolean, so only an explicit true goes through the login gate;
        // null and false go straight to the switch check.
        if (Intrinsics.areEqual(needLogin, true)) {
            LoginGuardKt.requireLogin(context, new GpsSettingsAction(context, gpsPermissionDesc, locationCheckCallback));
        } else {
            checkLocationSwitch(context, gpsPermissionDesc, locationCheckCallback);
        }
    }

    public final void requestLocationPermission(FragmentActivity context, String gpsPermissionDesc, Function1<? super Boolean, Unit> locationCheckCallback) {
        TORBETIXApplication.Companion.setOpenGpsServiceContext((WeakReference) null);
        // Calls the longer requestGpsPermission overload with two true flags and the description,
        // using LocationSwitchCallback, which reports false without a toast.
        GpsPermissionHelper.requestGpsPermission(context, true, true, gpsPermissionDesc, new LocationSwitchCallback(locationCheckCallback, context));
    }

    public final void checkLocationSwitch(FragmentActivity context, String gpsPermissionDesc, Function1<? super Boolean, Unit> locationCheckCallback) {
        TORBETIXApplication.Companion.setOpenGpsServiceContext((WeakReference) null);
        // LocationPermissionCallback may show the description as a toast when the answer is false.
        GpsPermissionHelper.requestGpsPermission(context, new LocationPermissionCallback(gpsPermissionDesc, locationCheckCallback, context));
    }
}
