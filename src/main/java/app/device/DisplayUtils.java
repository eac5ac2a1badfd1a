package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.media.storage.ScreenUtil;

public class DisplayUtils {
    public static DisplayMetrics getRealDisplayMetrics(final Context applicationContext) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Without a default display, falls back to the resource metrics, which may leave out
        // system decor.
        if (display == null) return applicationContext.getResources().getDisplayMetrics();

        display.getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtil.getScreenHeight();
    }

    public static int getRealScreenWidth(Context context) {
        return getRealDisplayMetrics(context).widthPixels;
    }

    public static int getRealScreenHeight(Context context) {
        return getRealDisplayMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenOf(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenOf(context, "navigation_bar_height");
    }

    // A navigation bar is shown when the real screen is taller than the area given to apps.
    public static boolean hasNavigationBar(Context context) {
        return getRealScreenHeight(context) > context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int dimenOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // True when there is no TelephonyManager or the device has no phone radio.
    public static boolean isTablet(final Context applicationContext) {
        TelephonyManager tm = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager also counts as true.
        return tm == null || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * Converts density-independent pixels into pixels.
     * @param context the android-context to fetch the pixel density from
     * @param pixel the size in dp to convert
     * @return the size in pixels
     */
    public static int dpToPx(Context context, float pixel) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, which is 26.
        return (int) (pixel * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
