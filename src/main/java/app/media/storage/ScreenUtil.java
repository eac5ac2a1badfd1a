/*
 * Each getter reads the display metrics again from the application's resources, so no size is kept
 * between calls; screenWidth and getScreenSize both come down to getScreenWidth.
 */
package app.media.storage;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tencent.wltsdk.base.system.BaseApplication;

/**
 * Screen measures in pixels, from the app's display metrics.
 */
public final class ScreenUtil {
    public static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.Companion.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The screen width, the size that media is scaled to. */
    public static float getScreenSize() {
        // The width becomes a float, e.g. 1080 px gives 1080.0f.
        return getScreenWidth();
    }

    public static int getStatusBarHeight() {
        Resources resources = BaseApplication.Companion.getInstance().getResources();
        // getIdentifier yields 0 when the platform has no status_bar_height dimension, and the
        // check then returns 0 instead of asking for resource 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
