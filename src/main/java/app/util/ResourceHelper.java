package app.util;

/**
 * Same reads as {@link ResourceUtils}, under the name some views use.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return ResourceUtils.getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return ResourceUtils.getColor(colorRes);
    }
}
