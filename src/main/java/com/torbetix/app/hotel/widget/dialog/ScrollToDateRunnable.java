/*
 * Runs on the calendar view's queue after HotelCalendarDialog posts it, and scrolls the dialog's
 * calendarView to the stored calendar's year, month and day. If the dialog's view is gone by then,
 * the cached lookup returns null and nothing happens.
 */
package com.torbetix.app.hotel.widget.dialog;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

/**
 * 将日历滚动到指定日期
 */
public final class ScrollToDateRunnable implements Runnable {
    public final Calendar calendar;
    public final HotelCalendarDialog dialog;

    @Override
    public final void run() {
        CalendarView calendarView = (CalendarView) this.dialog._$_findCachedViewById(R.id.calendarView);
        if (calendarView != null) {
            calendarView.scrollToCalendar(this.calendar.getYear(), this.calendar.getMonth(), this.calendar.getDay());
        }
    }

    public ScrollToDateRunnable(Calendar calendar, HotelCalendarDialog dialog) {
        this.calendar = calendar;
        this.dialog = dialog;
    }
}
