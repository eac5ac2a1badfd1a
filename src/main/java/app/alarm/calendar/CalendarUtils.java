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

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
