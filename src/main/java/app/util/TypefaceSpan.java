/*
 * A span that measures and draws text in a given Typeface. When the new typeface lacks bold or
 * italic that the paint's previous typeface had, it fakes those styles. Both the measure and draw
 * updates go through applyTypeface.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        if (tp != null) {
            applyTypeface(tp);
        }
    }

    public final void applyTypeface(Paint paint) {
        Typeface old = paint.getTypeface();
        // fake the styles the old typeface had but the new one lacks
        int fakeStyle = (old != null ? old.getStyle() : 0) & ~this.typeface.getStyle();
        // Bit 1 is Typeface.BOLD and bit 2 is ITALIC. For example, an old BOLD_ITALIC typeface
        // under a NORMAL new one gives 3, so both fakes apply.
        if ((fakeStyle & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(this.typeface);
    }
}
