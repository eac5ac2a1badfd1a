package app.alarm.calendar;

import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.Date;

/**
 * Builds calendar-view days from dates (month 1 to 12).
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    /** Today as a calendar-view day. */
    public static Calendar getCurrentDate() {
        return fromDate(new Date());
    }

    /** The day of the given date in the device's time zone. */
    public static Calendar fromDate(Date date) {
        java.util.Calendar source = java.util.Calendar.getInstance();
        source.setTime(date);
        Calendar calendar = new Calendar();
        calendar.setYear(source.get(java.util.Calendar.YEAR));
        calendar.setMonth(source.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(source.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /** Same as {@link #fromDate(Date)}. */
    public static Calendar toCalendar(Date date) {
        return fromDate(date);
    }
}
