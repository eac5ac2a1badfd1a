/*
 * Converts dp to pixels with the system resources' display metrics, not those of any particular
 * context.
 */
package app.common;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixels with the screen density.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        // Adds 0.5 before truncating: 3 dp at density 1.5 gives 4.5, then 5 px.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static float dp2px(float dp) {
        return dpToPxFloat(dp);
    }
}
