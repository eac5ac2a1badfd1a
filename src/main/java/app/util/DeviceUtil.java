package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Facts about the device for feedback reports and file sharing.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** From Android 7 files must be shared through the file provider instead of file:// paths. */
    public static boolean isFileProviderRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Maker and model, e.g. "Google Pixel 7". */
    public static String equipType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Android version, e.g. "14". */
    public static String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Screen size in pixels as "width*height". */
    public static String phoneResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
