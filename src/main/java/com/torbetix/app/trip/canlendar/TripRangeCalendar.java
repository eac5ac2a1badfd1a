/*
 * Draws one day cell of a month grid for choosing a date range, overriding hooks of
 * RangeMonthView, which supplies the paints, cell size, text baseline and range checks. initPaint
 * gives four text paints the same typeface, onDrawSelected paints the highlight shape and
 * onDrawText picks a paint for the day number. Days outside the current month get neither a
 * highlight nor text.
 */
package com.torbetix.app.trip.canlendar;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.Keep;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.RangeMonthView;

import app.alarm.calendar.holiday.HolidayManager;
import app.util.TypefaceHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

@Keep
public final class TripRangeCalendar extends RangeMonthView {

    /**
     * The radius is computed once by TripRangeCalendarRadius on the first getMRadius call, then
     * reused for every later cell.
     */
    public final Lazy mRadius$delegate = LazyKt.lazy(TripRangeCalendarRadius.INSTANCE);

    public TripRangeCalendar(Context context) {
        super(context);
    }

    @Override
    public void initPaint() {
        super.initPaint();

        // Runs after super.initPaint, so these typefaces replace whatever the base setup gave the
        // paints; the same TypefaceHelper call is made once per paint.
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        if (!calendar.isCurrentMonth()) {
            return false;
        }
        int left = x;
        int top = y;
        // Cell centre, which both the band edges and the circle use as their anchor.
        int cx = left + mItemWidth / 2;
        int cy = top + mItemHeight / 2;

        // The shape depends on the selected neighbours. With mItemWidth 100 and x 200, a middle
        // day fills a band from 200 to 300. An end day fills 200 to 250 and adds a circle at 250.
        // A start day fills 250 to 300 plus the circle, and a lone day gets only the circle.
        if (isSelectedPre) {
            if (isSelectedNext) {
                // The band height is twice the radius, so it meets the circles drawn on the end
                // days.
                canvas.drawRect(left, cy - getMRadius(), left + mItemWidth, cy + getMRadius(), mSelectedPaint);
            } else {
                canvas.drawRect(left, cy - getMRadius(), cx, cy + getMRadius(), mSelectedPaint);
                canvas.drawCircle(cx, cy, getMRadius(), mSelectedPaint);
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - getMRadius(), left + mItemWidth, cy + getMRadius(), mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, getMRadius(), mSelectedPaint);
        }

        // Every path returns false, including the early return for other months.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        // Intercepted days count as disabled and lose the current-month paint below.
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selection wins over holiday colour, and a holiday gets its own paint only inside the
        // range. A day that is out of range or intercepted falls to mOtherMonthTextPaint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSelectTextPaint);
        } else if (HolidayManager.getInstance().isHoliday(calendar) && isInRange) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mHolidayTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    public final int getMRadius() {
        return ((Number) mRadius$delegate.getValue()).intValue();
    }
}
