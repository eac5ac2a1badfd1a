/*
 * Checks permissions through the PackageManager and remembers granted ones in a static bit mask,
 * one caller-chosen bit per permission.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.wltsdk.base.system.BaseApplication;
import app.telemetry.logging.EventLogger;

public class PermissionUtils {
    public static PackageManager packageManager;
    public static String packageName;
    public static int grantedBits;

    public static boolean hasReadPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE, 1 << 3);
    }

    // Granted permissions are cached as bits so each is checked against the PackageManager only until granted.
    public static boolean hasPermission(final String permission, final int bit) {
        // The PackageManager and package name are fetched from the application instance on the
        // first call and reused after that.
        if (packageManager == null) {
            final Context applicationContext = BaseApplication.Companion.getInstance().getApplicationContext();
            packageManager = applicationContext.getPackageManager();
            packageName = applicationContext.getPackageName();
        }

        // Only grants are cached, so a denial or a failed check leaves the bit clear and the next
        // call asks again. Two permissions given the same bit would share one cached answer.
        if ((grantedBits & bit) != 0) return true;

        boolean granted = false;
        try {
            int result = packageManager.checkPermission(permission, packageName);
            granted = result == PackageManager.PERMISSION_GRANTED;
        } catch (final Throwable t) {
            EventLogger.logError("permission", t, "checkPermission with " + permission + " failed.");
        }

        if (granted) {
            grantedBits |= bit;
            return true;
        }

        return false;
    }
}
