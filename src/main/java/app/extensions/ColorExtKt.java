/*
 * Resolves color resource ids to color ints through ContextCompat and sets them as TextView text
 * colors. setTColor takes the context from the view itself and then goes through getColorCompat,
 * so both helpers resolve ids the same way.
 */
package app.extensions;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ColorExtKt {
    public static final int getColorCompat(Context $this$getColorCompat, int id) {
        Intrinsics.checkNotNullParameter($this$getColorCompat, "$this$getColorCompat");
        return ContextCompat.getColor($this$getColorCompat, id);
    }

    public static final void setTColor(TextView $this$setTColor, int id) {
        Intrinsics.checkNotNullParameter($this$setTColor, "$this$setTColor");
        Context context = $this$setTColor.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        $this$setTColor.setTextColor(ColorExtKt.getColorCompat(context, id));
    }
}
