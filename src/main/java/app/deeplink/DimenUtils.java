/*
 * All int overloads widen to float and go through dpToPx(float), so they share its rounding; only
 * dp(float) returns the unrounded product. Density is read from the application's resources on
 * every call.
 */
package app.deeplink;

import com.tencent.wltsdk.base.system.BaseApplication;

/**
 * dp to pixel conversion with the app's display density, rounded to the nearest pixel.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dpToPx(float dp) {
        float density = BaseApplication.Companion.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5, and 27.5 + 0.5 truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx((float) dp);
    }

    public static float dp(float dp) {
        return dp * BaseApplication.Companion.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpInt(int dp) {
        return dpToPx((float) dp);
    }
}
