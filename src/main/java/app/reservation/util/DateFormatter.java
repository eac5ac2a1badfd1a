/*
 * Turns reservation date and time strings into display text, choosing a pattern with Chinese-style
 * literals or a month-abbreviation form depending on LanguageHelper.isChinese(). The date methods
 * pass the string through DateHelper with "yyyy-MM-dd" and CalendarUtils.toCalendar, and return an
 * empty string when that Calendar is not available. It keeps no state and is used through
 * INSTANCE.
 */
package app.reservation.util;

import app.alarm.calendar.CalendarUtils;
import hotel.booking.util.DateFormatKt;
import app.util.DateHelper;
import app.util.LanguageHelper;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    public final String joinDatePair(String start, String end) {
        // Equal inputs, including two nulls, collapse into one value with hyphens swapped for
        // slashes. Otherwise both sides are converted and joined by '-', so "a-b" and "c-d" give
        // "a/b-c/d". A single null side is appended by StringBuilder as the text "null".
        boolean same = Intrinsics.areEqual(start, end);
        if (same) {
            if (start != null) {
                return StringsKt.replace(start, "-", "/", false);
            }
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(start != null ? StringsKt.replace(start, "-", "/", false) : null);
        sb.append('-');
        sb.append(end != null ? StringsKt.replace(end, "-", "/", false) : null);
        return sb.toString();
    }

    public final String formatDisplayDate(String date) {
        // A null date returns the empty string without calling DateHelper.
        if (date != null) {
            Date parse = DateHelper.instance.b(date, "yyyy-MM-dd");
            Calendar calendar = CalendarUtils.toCalendar(parse);
            Intrinsics.checkNotNullExpressionValue(calendar, "mDate");
            if (calendar.isAvailable()) {
                // In Chinese, the output uses a pattern built on MM and dd. Otherwise it is the
                // month abbreviation for calendar.getMonth(), a space and the day number.
                return LanguageHelper.isChinese() ? DateHelper.instance.a(DateHelper.instance.b(date, "yyyy-MM-dd"), "MM\u6708dd\u65e5") : DateFormatKt.getMonthAbbr(calendar.getMonth()) + ' ' + calendar.getDay();
            }
        }
        return "";
    }

    public final String formatTime(String time) {
        // XOR with true negates the emptiness test, so only a non-empty time goes through
        // DateHelper with "HH:mm:ss" and then "HH:mm". A null or "" time yields "".
        return (time == null || time.length() == 0) ^ true ? DateHelper.instance.a(DateHelper.instance.b(time, "HH:mm:ss"), "HH:mm") : "";
    }

    public final String formatFullDate(String date) {
        // Unlike formatDisplayDate, this requires a non-null date. The non-Chinese form adds ", "
        // and the year after the month and day.
        Intrinsics.checkNotNullParameter(date, "date");
        Date parse = DateHelper.instance.b(date, "yyyy-MM-dd");
        Calendar calendar = CalendarUtils.toCalendar(parse);
        Intrinsics.checkNotNullExpressionValue(calendar, "mDate");
        if (calendar.isAvailable()) {
            return LanguageHelper.isChinese() ? DateHelper.instance.a(DateHelper.instance.b(date, "yyyy-MM-dd"), "yyyy\u5e74MM\u6708dd\u65e5") : DateFormatKt.getMonthAbbr(calendar.getMonth()) + ' ' + calendar.getDay() + ", " + calendar.getYear();
        }
        return "";
    }
}
