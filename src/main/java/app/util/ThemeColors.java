/*
 * Picks divider and text colors by a dark flag; each method chooses between two color resources
 * and resolves the chosen one through AppNative.getColor.
 */
package app.util;

import com.torbetix.app.R;

public final class ThemeColors {
    public static final app.util.ThemeColors INSTANCE = new app.util.ThemeColors();

    private ThemeColors() {
    }

    public final int getDividerColor(boolean isDark) {
        return AppNative.getColor(isDark ? R.color.color_efefef : R.color.color_line_EFEFEF);
    }

    public final int getTextColor(boolean isDark) {
        return AppNative.getColor(isDark ? R.color.color_333333 : R.color.color_text_333333);
    }
}
