/*
 * Draws one day cell of a month grid for choosing a single date, overriding hooks of MonthView
 * with the same typeface and text rules as TripRangeCalendar. A selected day gets a filled circle
 * of getMRadius around the cell centre. Day numbers use the select, holiday, current-month or
 * other-month paint. Days outside the current month draw nothing.
 */
package com.torbetix.app.trip.canlendar;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Keep;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.alarm.calendar.holiday.HolidayManager;
import app.util.TypefaceHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

@Keep
public final class TripSingeCalendar extends MonthView {
    /**
     * Built once by TripSingeCalendarRadius when getMRadius is first read, then shared by every
     * cell this view draws.
     */
    public final Lazy mRadius$delegate = LazyKt.lazy(TripSingeCalendarRadius.INSTANCE);

    public TripSingeCalendar(Context context) {
        super(context);
    }

    @Override
    public void initPaint() {
        super.initPaint();
        // Runs after super.initPaint so these typefaces override the base setup's paints.
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (!calendar.isCurrentMonth()) {
            return false;
        }
        // With mItemWidth 100, mItemHeight 80, x 200 and y 0, the circle is centred at (250, 40).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, getMRadius(), mSelectedPaint);
        // Returns false on both paths.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // An unselected day that is in range and not intercepted uses mCurMonthTextPaint. One
        // outside the range, or intercepted, falls back to mOtherMonthTextPaint, even if it is a
        // holiday.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSelectTextPaint);
        } else if (HolidayManager.getInstance().isHoliday(calendar) && isInRange) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mHolidayTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint :
                            mOtherMonthTextPaint);
        }
    }

    public final int getMRadius() {
        return ((Number) mRadius$delegate.getValue()).intValue();
    }
}
