/*
 * Selected days live in the delegate's multiSelectCalendars map, keyed by each day's string form
 * and shared with the calendar's other month views. onClickCalendar toggles a day in that map and
 * reports the sorted list. drawItem checks the same map for each cell and tells the subclass
 * whether the day and its neighbours on either side are selected.
 */
package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Month view that selects several days: a tap adds a day or takes it out again, up to the
 * calendar's maximum. After each change the list listener gets the selected days in order.
 */
public abstract class BaseTicketMultMonthView extends BaseView {

    public BaseTicketMultMonthView(Context context) {
        super(context);
    }

    public abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                           boolean isSelectedPre, boolean isSelectedNext);

    public abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    public abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** How many days are selected. */
    public int getMaxDate() {
        return mDelegate.multiSelectCalendars.size();
    }

    /** The earliest selected day, null when none. */
    public Calendar getSelectedStartRangeCalendar() {
        java.util.List<Calendar> days = mDelegate.sortedMultiSelect();
        return days.isEmpty() ? null : days.get(0);
    }

    /** The latest selected day, null when none. */
    public Calendar getSelectedEndRangeCalendar() {
        java.util.List<Calendar> days = mDelegate.sortedMultiSelect();
        return days.isEmpty() ? null : days.get(days.size() - 1);
    }

    boolean isCalendarSelected(Calendar calendar) {
        // Matching is by string key, so two day objects with equal strings count as the same day;
        // null is never selected.
        return calendar != null && mDelegate.multiSelectCalendars.containsKey(calendar.toString());
    }

    private boolean isShiftedSelected(Calendar calendar, int days) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        // java.util.Calendar months start at 0, hence the minus and plus one; adding days rolls
        // over month and year ends, so the last day of December plus one checks the first of
        // January.
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return isCalendarSelected(CalendarViewDelegate.day(c.get(java.util.Calendar.YEAR),
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH)));
    }

    @Override
    final void drawItem(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = isCalendarSelected(calendar);
        boolean hasScheme = calendar.hasScheme();
        boolean isPreSelected = isSelected && isShiftedSelected(calendar, -1);
        boolean isNextSelected = isSelected && isShiftedSelected(calendar, 1);
        if (hasScheme) {
            boolean isDrawSelected = false;
            if (isSelected) {
                isDrawSelected = onDrawSelected(canvas, calendar, x, y, true, isPreSelected, isNextSelected);
            }
            // A selected scheme day gets its scheme drawn only if onDrawSelected returns true,
            // while an unselected scheme day always does. A zero scheme colour leaves the shared
            // paint with the colour it last had.
            if (isDrawSelected || !isSelected) {
                if (calendar.getSchemeColor() != 0) {
                    mSchemePaint.setColor(calendar.getSchemeColor());
                }
                onDrawScheme(canvas, calendar, x, y, isSelected);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false, isPreSelected, isNextSelected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    @Override
    final void onClickCalendar(Calendar calendar) {
        CalendarViewDelegate d = mDelegate;
        String key = calendar.toString();
        if (d.multiSelectCalendars.containsKey(key)) {
            d.multiSelectCalendars.remove(key);
        } else if (d.multiSelectCalendars.size() < d.maxMultiSelectSize) {
            d.multiSelectCalendars.put(key, calendar);
        } else {
            return;
        }
        if (d.listCalendarListener != null) {
            d.listCalendarListener.onListCalendar(d.sortedMultiSelect());
        }
    }
}
