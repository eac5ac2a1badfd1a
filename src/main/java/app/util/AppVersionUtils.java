package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torbetix.app.system.TORBETIXApplication;

/**
 * The app's own version and the authority of its file provider.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** versionCode of the installed app; 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /** Suffix that makes a preference key belong to the installed version ("_" + versionName). */
    public static String getVersionSuffix(Context context) {
        return "_" + getVersionName(context);
    }

    /** Authority of the file provider declared in the manifest. */
    public static String getFileProviderAuthority() {
        return TORBETIXApplication.Companion.getInstance().getPackageName() + ".fileProvider";
    }
}
