package app.device;

import android.os.Build;
import android.os.Trace;

import app.session.SdkConfig;

/**
 * SDK equivalent for Android's {@link Trace}. The implementation delegates
 * to the real {@link Trace} when running on API level 18 or greater and
 * tracing is enabled. Otherwise it just no-ops.
 *
 */
public final class TraceUtils {

    public static void beginSection(final String sectionName) {
        if (SdkConfig.getInstance().isTraceEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endSection() {
        // Must match the same conditions as beginSection, or the begin and end calls would no
        // longer pair up; turning tracing on or off between the two breaks the pairing.
        if (SdkConfig.getInstance().isTraceEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
