/*
 * Pixel conversion helpers and debug logging gated by a config flag, plus an elapsed-time logger
 * that keeps its last timestamp in a static field.
 */
package app.extensions;

import android.util.Log;

import app.util.ConfigFlags;
import app.util.DensityUtils;

import kotlin.jvm.functions.Function0;

public final class LogUtils {

    public static final int dp2px(int value) {
        // Every conversion overload forwards its value unchanged to the matching DensityUtils.a
        // and returns that result.
        return DensityUtils.a(value);
    }

    public static final float dp2px(float value) {
        return DensityUtils.a(value);
    }

    public static final int toPixels(int value) {
        return DensityUtils.a(value);
    }

    public static final float toPixels(float value) {
        return DensityUtils.a(value);
    }

    public static final int toPixelsInt(int value) {
        return DensityUtils.a(value);
    }

    public static final int getPixelsInt(int value) {
        return DensityUtils.a(value);
    }

    // Default-argument bridge: bit 0 of the mask selects the default tag
    public static void logDebug$default(String tag, Function0 log, int mask, Object marker) {
        logDebug((mask & 1) != 0 ? "DEBUG_LOG_PRINT" : tag, log);
    }

    public static final void logDebug(String tag, Function0<String> log) {
        // The message lambda runs only when the flag is enabled, so its string is not built
        // otherwise. Output goes through Log.e.
        if (ConfigFlags.instance.isEnabled()) {
            Log.e(tag, log.invoke());
        }

    }

    public static long lastTimeMillis = 0;

    public static final long getLastTimeMillis() {
        return lastTimeMillis;
    }


    /**
     * Logs the time elapsed since the previous call under the given flag
     */
    public static final void logElapsedTime(String flag) {
        // On the first call lastTimeMillis is 0, so the reported gap equals the whole current
        // clock value.
        logDebug("CommonTimeLog", () -> flag + " time - > " + (System.currentTimeMillis() - LogUtils.getLastTimeMillis())
                + " \uff1b currentTime:" + System.currentTimeMillis());
        lastTimeMillis = System.currentTimeMillis();
    }

}
