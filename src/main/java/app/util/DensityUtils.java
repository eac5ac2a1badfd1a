/*
 * Converts between density-independent units and pixels using Android display metrics. The float a
 * and c overloads do the multiplication. The int overloads and b add 0.5 and cast to round. The
 * named methods (dpToPx, dp2px, toPx, sp2px and the rest) only forward to a, b or c. Context
 * overloads read that context's metrics; the others read the system-wide ones.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import shellsuperv.vmppro;

public class DensityUtils {
    static {
        vmppro.init(5559);
        vmppro.init(5558);
        vmppro.init(5557);
        vmppro.init(5556);
        vmppro.init(5555);
        vmppro.init(5554);
        vmppro.init(5553);
    }

    /**
     * dp to pixels, with the density of the screen.
     */
    public static float a(float dp) {
        // Resources.getSystem() gives the device-wide metrics rather than those of an activity or
        // application context; use the Context overload when those are wanted.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float a(Context context, float dp) {
        return dp * a(context).density;
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int a(int px) {
        // The argument is taken as dp despite its name; adding 0.5 before the cast rounds, e.g. 10
        // dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (a((float) px) + 0.5f);
    }

    public static int a(Context context, int px) {
        return (int) (a(context, (float) px) + 0.5f);
    }

    public static DisplayMetrics a(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Same rounding as a(int) but for a fractional dp value, e.g. 1.5 dp at density 3 gives 4.5 +
     * 0.5, cast to 5.
     */
    public static int b(float dp) {
        return (int) (a(dp) + 0.5f);
    }

    /**
     * sp to pixels, with the font scale of the screen.
     */
    public static float c(float sp) {
        // scaledDensity includes the user's font-size setting, so the same sp gives more pixels
        // when larger text is chosen.
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static float dpToPx(float dp) {
        return a(dp);
    }

    public static int dpToPx(int dp) {
        return a(dp);
    }

    public static float dp(float dp) {
        return a(dp);
    }

    public static int dp(int dp) {
        return a(dp);
    }

    public static float dp2px(float dp) {
        return a(dp);
    }

    public static int dp2px(int dp) {
        return a(dp);
    }

    public static int toPx(int dp) {
        return a(dp);
    }

    public static int dpToPxInt(float dp) {
        return b(dp);
    }

    public static float dpToPxFloat(float dp) {
        return a(dp);
    }

    public static float dpToPxF(float dp) {
        return a(dp);
    }

    public static float dp2pxFloat(float dp) {
        return a(dp);
    }

    public static float sp2px(float sp) {
        return c(sp);
    }

    /**
     * pixels to whole dp, rounded.
     */
    public static int pxToDp(float px) {
        // Inverse of a(int): divides by density and rounds, e.g. 28 px at density 2.75 gives about
        // 10.18 + 0.5, cast to 10.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * pixels to whole sp, rounded.
     */
    public static int pxToSp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
