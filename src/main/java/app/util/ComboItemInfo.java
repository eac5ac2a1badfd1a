package app.util;

import android.os.Environment;

/**
 * Resource helpers for the combo, coupon, photo and AI screens; the resources are read through
 * the Application context (see {@link AppNative}).
 */
public final class ComboItemInfo {
    private ComboItemInfo() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String getResString(int resId) {
        return AppNative.getString(resId);
    }

    public static String getText(int resId) {
        return AppNative.getString(resId);
    }

    public static String f(int resId) {
        return AppNative.getString(resId);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static String a(int resId, Object... formatArgs) {
        return AppNative.getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return AppNative.getColor(colorRes);
    }

    /** Whether shared external storage is mounted and writable. */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
