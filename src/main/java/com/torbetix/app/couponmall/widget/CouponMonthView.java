/*
 * Draws only the day numbers of the displayed month, one per cell, and adds no scheme or selection
 * decoration.
 */
package com.torbetix.app.couponmall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;

import app.util.TypefaceHelper;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

@Keep
public final class CouponMonthView extends MonthView {

    public CouponMonthView(Context context) {
        super(context);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this view is drawn in software.
        setLayerType(1, null);

        mSchemeTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Days from the neighbouring months leave their cells empty.
        if (!calendar.isCurrentMonth()) {
            return;
        }

        float baselineY = mTextBaseLine + y;
        // x is the cell's left edge; with an 80 px cell at x = 100, the text is drawn at x 140.
        int cx = x + mItemWidth / 2;
        String text = String.valueOf(calendar.getDay());
        // Days without a scheme use mSchemeTextPaint and days with one use mCurMonthTextPaint;
        // both share the typeface set in the constructor.
        Paint paint = (!hasScheme) ? mSchemeTextPaint : mCurMonthTextPaint;
        canvas.drawText(text, cx, baselineY, paint);
    }
}
