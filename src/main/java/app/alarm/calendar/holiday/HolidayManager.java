package app.alarm.calendar.holiday;

import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the holiday dates that the app loads at start (the holiday calendar response maps keys to
 * lists of dates) so that the month views can colour holidays. Dates are kept as yyyyMMdd.
 */
public final class HolidayManager {
    private static final HolidayManager INSTANCE = new HolidayManager();
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})");

    private volatile Set<String> holidays = new HashSet<>();

    private HolidayManager() {
    }

    public static HolidayManager getInstance() {
        return INSTANCE;
    }

    public void setHolidays(Map<String, ? extends ArrayList<String>> data) {
        Set<String> dates = new HashSet<>();
        if (data != null) {
            for (Map.Entry<String, ? extends ArrayList<String>> entry : data.entrySet()) {
                addDate(dates, entry.getKey());
                if (entry.getValue() != null) {
                    for (String value : entry.getValue()) {
                        // A value without its year ("10-01") takes the year from a key like "2024".
                        if (value != null && !DATE.matcher(value).find() && entry.getKey() != null
                                && entry.getKey().matches("\\d{4}")) {
                            addDate(dates, entry.getKey() + "-" + value);
                        } else {
                            addDate(dates, value);
                        }
                    }
                }
            }
        }
        holidays = dates;
    }

    private static void addDate(Set<String> dates, String text) {
        if (text == null) {
            return;
        }
        Matcher matcher = DATE.matcher(text);
        if (matcher.find()) {
            dates.add(key(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)),
                    Integer.parseInt(matcher.group(3))));
        }
    }

    private static String key(int year, int month, int day) {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }

    public boolean isHoliday(Calendar calendar) {
        return calendar != null && holidays.contains(key(calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }
}
