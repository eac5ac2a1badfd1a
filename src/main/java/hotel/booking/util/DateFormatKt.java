/*
 * Date text helpers for hotel booking. formatDate passes a day, month and year with two patterns
 * to DateHelper, and getMonthAbbr turns a month number into an English abbreviation.
 */
package hotel.booking.util;

import app.util.DateHelper;
import app.util.LanguageHelper;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatKt {

    /**
     * The arguments come in as day, month, year but are passed on year first. The second pattern
     * is MM月dd日 in Chinese and otherwise MMM dd with US month names.
     */
    public static final String formatDate(int date, int month, int year) {
        return DateHelper.instance.a(
                year,
                month,
                date,
                new SimpleDateFormat("yyyy-M-d", Locale.getDefault()),
                LanguageHelper.isChinese() ? new SimpleDateFormat("MM月dd日") : new SimpleDateFormat("MMM dd", Locale.US)
        );
    }

    public static final String getMonthAbbr(int value) {
        String monthAbbr;
        // Only 1 to 12 are looked up; 3 picks index 2, Mar, while 0 or 13 give null, which becomes
        // "?".
        if ((monthAbbr = (1 <= value && 12 >= value) ? (String) StringsKt.split("Jan_Feb_Mar_Apr_May_Jun_Jul_Aug_Sep_Oct_Nov_Dec", new String[]{"_"}, false, 0).get(value - 1) : null) == null) {
            monthAbbr = "?";
        }

        return monthAbbr;
    }
}
