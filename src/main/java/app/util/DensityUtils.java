package app.util;

import android.content.Context;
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

    public static native float a(float dp);

    public static native float a(Context context, float dp);

    public static native int a(int px);

    public static native int a(Context context, int px);

    public static native DisplayMetrics a(Context context);

    public static native int b(float dp);

    public static native float c(float sp);
}
