package app.alarm.calendar;

import android.content.Context;

import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.Date;

/**
 * Builds calendar-view days (month 1 to 12) from dates and for today.
 */
public final class CalendarUtils {
    private CalendarUtils() {
    }

    /** The day of the given date in the device's time zone. */
    public static Calendar toCalendar(Date date) {
        return CalendarUtil.fromDate(date);
    }

    public static Calendar fromDate(Date date) {
        return CalendarUtil.fromDate(date);
    }

    public static Calendar getToday() {
        return CalendarUtil.getCurrentDate();
    }

    public static Calendar today() {
        return CalendarUtil.getCurrentDate();
    }

    public static Calendar now() {
        return CalendarUtil.getCurrentDate();
    }

    public static Calendar newCalendar() {
        return CalendarUtil.getCurrentDate();
    }

    /** A plain copy of the day: year, month and day only, without marks or view state. */
    public static Calendar normalize(Calendar calendar) {
        Calendar copy = new Calendar();
        copy.setYear(calendar.getYear());
        copy.setMonth(calendar.getMonth());
        copy.setDay(calendar.getDay());
        return copy;
    }

    /** The day count days after the given one. */
    public static Calendar getDaysLater(Calendar calendar, int count) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, count);
        return CalendarUtil.fromDate(c.getTime());
    }

    public static Calendar getNextDay(Calendar calendar) {
        return getDaysLater(calendar, 1);
    }

    public static Calendar getPreviousDay(Calendar calendar) {
        return getDaysLater(calendar, -1);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
