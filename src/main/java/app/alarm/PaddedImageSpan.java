/*
 * An image span whose drawable gets extra horizontal space and is centred vertically on the text
 * line.
 */
package app.alarm;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {

    public final int leftPadding;
    public final int rightPadding;

    public PaddedImageSpan(Drawable b) {
        this(b, 0, 0);
    }

    public PaddedImageSpan(Drawable drawable, int leftPadding, int rightPadding) {
        super(drawable);
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float xTmp = x + leftPadding;
        // Centres the drawable on the midpoint between ascent and descent. For example, baseline
        // 100, ascent -40, descent 10 and a drawable bottom of 30 give (110 + 60) / 2 - 15 = 70.
        // bounds.bottom stands in for the height, which holds when the bounds start at 0.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(xTmp, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The padding widens the span on both sides. draw() only shifts by leftPadding, so
        // rightPadding shows up as space after the image.
        return super.getSize(paint, text, start, end, fm) + leftPadding + rightPadding;
    }
}
