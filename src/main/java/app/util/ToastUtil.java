package app.util;

import app.alarm.ToastUtils;

/**
 * Toasts for the map, dining and account screens; shown by {@link ToastUtils}.
 */
public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    public static void show(CharSequence message) {
        ToastUtils.show(message);
    }

    public static void show(int resId) {
        ToastUtils.show(resId);
    }

    public static void showToast(CharSequence message) {
        ToastUtils.show(message);
    }

    public static void showToast(int resId) {
        ToastUtils.show(resId);
    }

    public static void showRes(int resId) {
        ToastUtils.show(resId);
    }
}
