/*
 * Draws each day cell of a month from a start and end range kept in the shared delegate, and
 * updates that range when a day is tapped. For each cell, drawItem asks isCalendarSelected about
 * the day and, through shifted, about the days before and after it, then passes these flags to the
 * subclass drawing callbacks. onClickCalendar writes the new start or end back into the delegate
 * and tells the range listener. Subclasses supply only the three drawing callbacks.
 */
package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Month view that selects a range: the first tap picks the start, the next tap on a later day
 * the end (a tap before the start starts again). Cells learn whether the days before and after
 * them are selected too, to join the range.
 */
public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                           boolean isSelectedPre, boolean isSelectedNext);

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    public Calendar getSelectedStartRangeCalendar() {
        return mDelegate.selectedStartRangeCalendar;
    }

    public Calendar getSelectedEndRangeCalendar() {
        return mDelegate.selectedEndRangeCalendar;
    }

    /**
     * A day is selected when it lies between start and end inclusive; with only a start set, only
     * that exact day matches; with no start, nothing does. Example: start 5th, end 8th gives true
     * for the 5th to the 8th.
     */
    boolean isCalendarSelected(Calendar calendar) {
        Calendar start = mDelegate.selectedStartRangeCalendar;
        Calendar end = mDelegate.selectedEndRangeCalendar;
        if (start == null || calendar == null) {
            return false;
        }
        if (end == null) {
            return calendar.compareTo(start) == 0;
        }
        return calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0;
    }

    /**
     * Uses java.util.Calendar so the step crosses month and year ends, e.g. 31 Jan +1 gives 1 Feb;
     * clear() drops the time fields, and the month is moved from 1-based to 0-based and back.
     */
    private Calendar shifted(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return CalendarViewDelegate.day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    final void drawItem(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isCalendarSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        // Neighbour lookups are made only for selected cells; an unselected cell always gets false
        // for both.
        boolean isPreSelected = isSelected && isCalendarSelected(shifted(calendar, -1));
        boolean isNextSelected = isSelected && isCalendarSelected(shifted(calendar, 1));
        // The boolean that onDrawSelected returns lets a subclass keep or drop the scheme marker
        // on selected days; unselected days always get the marker.
        if (hasScheme) {
            boolean isDrawSelected = false;
            if (isSelected) {
                isDrawSelected = onDrawSelected(canvas, calendar, x, y, true, isPreSelected, isNextSelected);
            }
            if (isDrawSelected || !isSelected) {
                // A scheme colour of 0 leaves the paint with whatever colour it last had.
                if (calendar.getSchemeColor() != 0) {
                    mSchemePaint.setColor(calendar.getSchemeColor());
                }
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, isPreSelected, isNextSelected);
        }
        // Text is drawn for every cell, and last, so it sits above the selection and the scheme.
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    final void onClickCalendar(Calendar calendar) {
        CalendarViewDelegate d = mDelegate;
        CalendarView.OnCalendarRangeSelectListener listener = d.calendarRangeSelectListener;
        // A tap ends the range only when a start exists without an end and the day is strictly
        // later. Any other tap starts a new range and clears the end: the first tap, a tap on the
        // start or an earlier day, or a tap after a full range. The listener gets true for an end
        // and false for a start.
        if (d.selectedStartRangeCalendar != null && d.selectedEndRangeCalendar == null
                && calendar.compareTo(d.selectedStartRangeCalendar) > 0) {
            d.selectedEndRangeCalendar = calendar;
            if (listener != null) {
                listener.onCalendarRangeSelect(calendar, true);
            }
        } else {
            d.selectedStartRangeCalendar = calendar;
            d.selectedEndRangeCalendar = null;
            if (listener != null) {
                listener.onCalendarRangeSelect(calendar, false);
            }
        }
    }
}
