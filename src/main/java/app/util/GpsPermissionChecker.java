/*
 * Acts on GPS permission state kept on the application companion. If permission_gps_open is
 * missing and OpenGPSServiceActivity reports service state 2, it calls launchIfNeeded with the
 * current activity. Otherwise, if fine location is missing, the open-GPS counter is at least 2 and
 * the open-GPS flag is set, it lowers the counter by one and calls openGpsPermission(false).
 */
package app.util;

import com.torbetix.app.utils.permission.PermissionUtils2;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.permission.OpenGPSServiceActivity;

public final class GpsPermissionChecker {
    public static final app.util.GpsPermissionChecker INSTANCE = new app.util.GpsPermissionChecker();

    private GpsPermissionChecker() {
    }

    public final void checkGpsPermission() {
        boolean gpsGranted = PermissionUtils2.hasPermission("permission_gps_open");
        int state = OpenGPSServiceActivity.Companion.getGpsServiceState();
        if (!gpsGranted && state == 2) {
            OpenGPSServiceActivity.Companion.launchIfNeeded(TORBETIXApplication.Companion.getCurrentActivity());
        } else if (!PermissionUtils2.hasPermission("android.permission.ACCESS_FINE_LOCATION") && TORBETIXApplication.Companion.getOpenGpsPermissionTimes() >= 2 && TORBETIXApplication.Companion.getOpenGpsPermission()) {
            TORBETIXApplication.Companion.setOpenGpsPermissionTimes(TORBETIXApplication.Companion.getOpenGpsPermissionTimes() - 1);
            TORBETIXApplication.Companion.openGpsPermission(false);
        }
    }
}
