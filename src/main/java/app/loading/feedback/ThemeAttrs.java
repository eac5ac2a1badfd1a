/*
 * Resolves theme attributes to a float or to a pixel size. It lazily creates one static TypedValue
 * that every call fills and then reads.
 */
package app.loading.feedback;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import app.util.DensityUtils;

public class ThemeAttrs {
    public static TypedValue typedValue;

    public static float resolveFloat(Resources.Theme theme, int attr) {
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        // Passing true follows attribute references through to the final value.
        theme.resolveAttribute(attr, typedValue, true);
        TypedValue typedValue2 = typedValue;
        return typedValue2.getFloat();
    }

    public static float resolveFloatFromContext(Context context, int attr) {
        Resources.Theme theme = context.getTheme();
        return resolveFloat(theme, attr);
    }

    public static int resolveDimensionPixel(Context context, int attr) {
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        context.getTheme().resolveAttribute(attr, typedValue, true);
        TypedValue typedValue2 = typedValue;
        // complexToDimensionPixelSize converts the packed dimension in data to whole pixels, and a
        // non-zero size never rounds down to 0.
        return TypedValue.complexToDimensionPixelSize(typedValue2.data, DensityUtils.a(context));
    }
}
