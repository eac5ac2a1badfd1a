package app.util;

/**
 * Reads strings and colours of the app's resources with the application context.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getText(int resId) {
        return AppNative.getText(resId);
    }

    public static int getColor(int colorRes) {
        return AppNative.getColor(colorRes);
    }
}
