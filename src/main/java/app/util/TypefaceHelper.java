package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import shellsuperv.vmppro;

/**
 * Stateless holder with a single shared INSTANCE. Its methods are native.
 */
public final class TypefaceHelper {
    public static final TypefaceHelper INSTANCE;

    static {
        // All of these init calls run before INSTANCE is created, so the instance exists only
        // after every one has finished. If any call throws, class loading fails and INSTANCE is
        // never set.
        vmppro.init(2294);
        vmppro.init(2293);
        vmppro.init(2292);
        vmppro.init(2291);
        vmppro.init(2290);
        vmppro.init(2289);
        vmppro.init(2288);
        vmppro.init(2287);
        vmppro.init(2286);
        vmppro.init(2285);
        vmppro.init(2284);
        vmppro.init(2283);
        vmppro.init(2282);
        vmppro.init(2281);
        vmppro.init(2280);
        vmppro.init(2279);
        vmppro.init(2278);
        INSTANCE = new TypefaceHelper();
    }

    public final native void a(TextView textView);

    public final native void a(EditText editText);

    public final native void a(TextView textView, int style);

    public final native void b(TextView textView);

    public final native void b(EditText editText);

    /**
     * Static, so it can be called without INSTANCE.
     */
    public static native void a(TextView textView, int start, int end, int typeface, Object span);


    public final native Typeface a(Context context);

    public final native Typeface b(Context context);

    public final native Typeface c(Context context);

    public final native Typeface d(Context context);

    public final native Typeface e(Context context);

    public final native Typeface f(Context context);

    public final native Typeface g(Context context);

    public final native Typeface h(Context context);

    public static final native void a(TextView textView, int start, int end);

    public final native void c(TextView textView);

    public static final native void d(TextView textView);
}
