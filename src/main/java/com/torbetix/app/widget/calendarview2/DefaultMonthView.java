/*
 * Fills MonthView's three drawing hooks, sizing the selection circle from the cell and choosing
 * each day's text paint from selection, today and whether the day is enabled.
 */
package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The month view used until the app sets its own: day numbers, a filled circle behind the
 * selected day and a dot under marked days.
 */
public final class DefaultMonthView extends MonthView {
    private int radius;

    public DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Integer division comes first: a 100 x 112 cell gives 100 / 5 * 2 = 40.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius, mSelectedPaint);
        // False makes MonthView skip the mark dot on a selected marked day.
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits at seven eighths of the cell height with radius one twentieth, e.g. 112 px
        // rows give centre 98 px down and radius 5.6.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 20f, mSchemePaint);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        float baseline = y + mTextBaseLine;
        // Enabled means in the shown month, in range and not intercepted; selection wins over
        // today, and today's colour needs an enabled day.
        boolean enabled = calendar.isCurrentMonth() && isInRange(calendar) && !onCalendarIntercept(calendar);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseline,
                isSelected ? mSelectTextPaint : calendar.isCurrentDay() && enabled ? mCurDayTextPaint
                        : enabled ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
