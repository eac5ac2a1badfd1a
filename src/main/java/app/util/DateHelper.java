package app.util;

import android.annotation.SuppressLint;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import shellsuperv.vmppro;

public final class DateHelper {

    public static final DateHelper instance;

    public static final String[] monthNames;

    static {
        vmppro.init(5432);
        vmppro.init(5431);
        vmppro.init(5430);
        vmppro.init(5429);
        vmppro.init(5428);
        vmppro.init(5427);
        vmppro.init(5426);
        vmppro.init(5425);
        vmppro.init(5424);
        vmppro.init(5423);
        vmppro.init(5422);
        vmppro.init(5421);
        vmppro.init(5420);
        vmppro.init(5419);
        vmppro.init(5418);
        vmppro.init(5417);
        vmppro.init(5416);
        vmppro.init(5415);
        vmppro.init(5414);
        vmppro.init(5413);
        vmppro.init(5412);
        vmppro.init(5411);
        vmppro.init(5410);
        vmppro.init(5409);
        vmppro.init(5408);
        vmppro.init(5407);
        vmppro.init(5406);
        vmppro.init(5405);
        vmppro.init(5404);
        vmppro.init(5403);
        vmppro.init(5402);
        vmppro.init(5401);
        vmppro.init(5400);
        vmppro.init(5399);
        vmppro.init(5398);
        vmppro.init(5397);
        vmppro.init(5396);
        vmppro.init(5395);
        vmppro.init(5394);
        vmppro.init(5393);
        vmppro.init(5392);
        vmppro.init(5391);
        vmppro.init(5390);
        vmppro.init(5389);
        vmppro.init(5388);
        vmppro.init(5387);
        vmppro.init(5386);
        vmppro.init(5385);
        instance = new DateHelper();
        // The index runs from 0 for January to 11 for December.
        monthNames = new String[]{
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"
        };
    }

    /**
     * The static overloads taking an int mask and an Object receive the helper explicitly as their
     * first argument.
     */
    public static String a(DateHelper helper, int offset, Date date, int monthOffset, int mask, Object marker) {
        if ((mask & 1) != 0) {
            offset = 0;
        }
        if ((mask & 2) != 0) {
            date = new Date();
        }
        if ((mask & 4) != 0) {
            monthOffset = 0;
        }
        return helper.a(offset, date, monthOffset);
    }

    public static String a(DateHelper helper, Integer year, Integer month, Integer day, SimpleDateFormat inputFormat,
                           SimpleDateFormat outputFormat, int mask, Object marker) {
        if ((mask & 8) != 0) {
            inputFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        }
        if ((mask & 16) != 0) {
            outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return helper.a(year, month, day, inputFormat, outputFormat);
    }

    public static String a(DateHelper helper, Integer year, Integer month, Integer day, SimpleDateFormat inputFormat,
                           SimpleDateFormat outputFormat, SimpleDateFormat monthFormat, int mask, Object marker) {
        if ((mask & 8) != 0) {
            inputFormat = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
        }
        if ((mask & 16) != 0) {
            outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        if ((mask & 32) != 0) {
            monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        }
        return helper.a(year, month, day, inputFormat, outputFormat, monthFormat);
    }

    public static String a(DateHelper helper, String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                           SimpleDateFormat dayFormat, int mask, Object marker) {
        if ((mask & 2) != 0) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        if ((mask & 4) != 0) {
            outputFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        }
        if ((mask & 8) != 0) {
            dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        }
        return helper.a(dateString, inputFormat, outputFormat, dayFormat);
    }

    public static String a(DateHelper helper, Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat,
                           int mask, Object marker) {
        if ((mask & 2) != 0) {
            outputFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        }
        if ((mask & 4) != 0) {
            yearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        return helper.a(date, outputFormat, yearFormat);
    }

    public static String b(DateHelper helper, String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                           SimpleDateFormat dayFormat, int mask, Object marker) {
        if ((mask & 2) != 0) {
            inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        if ((mask & 4) != 0) {
            outputFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        }
        if ((mask & 8) != 0) {
            dayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        }
        return helper.b(dateString, inputFormat, outputFormat, dayFormat);
    }

    public static String b(DateHelper helper, Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat,
                           int mask, Object marker) {
        if ((mask & 2) != 0) {
            outputFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        }
        if ((mask & 4) != 0) {
            yearFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        return helper.b(date, outputFormat, yearFormat);
    }

    /**
     * Whole days from fromDate to toDate, counted between the starts of the two days.
     */
    public final int a(Date fromDate, Date toDate) {
        return (int) Math.round((a(toDate).getTime() - a(fromDate).getTime()) / 86400000.0);
    }

    /**
     * Days from startDate to endDate ("yyyy-MM-dd"); 0 when either is no date.
     */
    public final long a(String startDate, String endDate) {
        Date start = a(startDate);
        Date end = a(endDate);
        if (start == null || end == null) {
            return 0L;
        }
        return a(start, end);
    }

    /**
     * English name of a month, from 0 for January.
     */
    public final String a(int index) {
        return index >= 0 && index < monthNames.length ? monthNames[index] : "";
    }

    /**
     * "yyyy-MM".
     */
    public final String a(int year, int month) {
        return String.format(Locale.US, "%d-%02d", year, month);
    }

    /**
     * "yyyy-MM-dd".
     */
    public final String a(int year, int month, int day) {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }

    /**
     * date (null: now) moved by offset days and monthOffset months, as "yyyy-MM-dd".
     */
    public final String a(int offset, Date date, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return a(calendar.getTime(), "yyyy-MM-dd");
    }

    public final String a(int days, Date date, String pattern) {
        return a(a(days, date), pattern);
    }

    /**
     * A time in milliseconds as "yyyy-MM-dd".
     */
    @SuppressLint("SimpleDateFormat")
    public final String a(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
    }

    public final String a(long timestamp, String format) {
        return a(new Date(timestamp), format);
    }

    /**
     * Year, month and day read with inputFormat (as "year-month-day") and written with
     * outputFormat; "" when one is missing or no date.
     */
    public final String a(Integer year, Integer month, Integer day, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat) {
        if (year == null || month == null || day == null) {
            return "";
        }
        try {
            return outputFormat.format(inputFormat.parse(year + "-" + month + "-" + day));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * As the form without monthFormat; without a day the year and month are written with
     * monthFormat.
     */
    public final String a(Integer year, Integer month, Integer day, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                          SimpleDateFormat monthFormat) {
        if (day == null) {
            if (year == null || month == null) {
                return "";
            }
            return a(year, month, 1, inputFormat, monthFormat);
        }
        return a(year, month, day, inputFormat, outputFormat);
    }

    /**
     * "yyyy-MM-dd" of the three parts; "" when one is no number.
     */
    public final String a(String year, String month, String day) {
        try {
            return a(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The date, then its day: "outputFormat dayFormat"; "" when dateString is no date.
     */
    public final String a(String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, SimpleDateFormat dayFormat) {
        Date date = a(dateString, inputFormat);
        if (date == null) {
            return "";
        }
        return outputFormat.format(date) + " " + dayFormat.format(date);
    }

    /**
     * dateString read with inputFormat, written with zhFormat for Chinese, otherFormat for any
     * other language; "" when dateString is no date.
     */
    public final String convertDate(String dateString, SimpleDateFormat inputFormat, SimpleDateFormat zhFormat,
                                    SimpleDateFormat otherFormat) {
        Date date = a(dateString, inputFormat);
        if (date == null) {
            return "";
        }
        return (LocaleUtils.isChineseLocale() ? zhFormat : otherFormat).format(date);
    }

    public final String a(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * outputFormat for a date of this year, yearFormat for any other.
     */
    public final String a(Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat) {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) == thisYear ? outputFormat.format(date) : yearFormat.format(date);
    }

    /**
     * The start of today.
     */
    public final Date a() {
        return a(new Date());
    }

    public final Date a(int days, Date date) {
        return a(date, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * "yyyy-MM-dd" as a date; null when it is none.
     */
    public final Date a(String dateString) {
        return a(dateString, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    }

    public final Date a(String dateString, SimpleDateFormat inputFormat) {
        if (dateString == null || dateString.length() == 0) {
            return null;
        }
        try {
            return inputFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The start (00:00) of the day of date.
     */
    public final Date a(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * date moved by unit months.
     */
    public final Date a(Date date, int unit) {
        return a(date, Calendar.MONTH, unit);
    }

    /**
     * date (null: now, as the date tabs drawn with no day chosen read it) with amount added to the Calendar field.
     */
    public final Date a(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Whether the two times fall on the same day.
     */
    public final boolean a(long startTimestamp, long endTimestamp) {
        return a(new Date(startTimestamp)).getTime() == a(new Date(endTimestamp)).getTime();
    }

    /**
     * Whole calendar months from startDate to endDate.
     */
    public final int b(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        return (end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12 + end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /**
     * Today as "MM-dd".
     */
    public final String b() {
        return a(new Date(), "MM-dd");
    }

    /**
     * Short English name of a weekday, by Calendar.DAY_OF_WEEK (1 for Sunday).
     */
    public final String b(int index) {
        String[] weekdays = new DateFormatSymbols(Locale.ENGLISH).getShortWeekdays();
        return index >= 1 && index < weekdays.length ? weekdays[index] : "";
    }

    /**
     * The day dayOfWeek days after date, as "MM-dd".
     */
    public final String b(int dayOfWeek, Date date) {
        return a(a(dayOfWeek, date), "MM-dd");
    }

    /**
     * Now in the pattern.
     */
    public final String b(String pattern) {
        return a(new Date(), pattern);
    }

    /**
     * As convertDate: outputFormat for Chinese, dayFormat for any other language (the park booking
     * detail passes its Chinese and its English pattern); "" when dateString is no date.
     */
    public final String b(String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, SimpleDateFormat dayFormat) {
        return convertDate(dateString, inputFormat, outputFormat, dayFormat);
    }

    /**
     * outputFormat for a date of today, yearFormat for any other day.
     */
    public final String b(Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat) {
        return b(date.getTime()) ? outputFormat.format(date) : yearFormat.format(date);
    }

    public final Date b(String dateString, String pattern) {
        return a(dateString, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * Whether the time is today.
     */
    public final boolean b(long timestamp) {
        return a(timestamp, System.currentTimeMillis());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public final String c() {
        return b("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Short weekday of a "yyyy-MM-dd" date; "" when it is none.
     */
    @SuppressLint("SimpleDateFormat")
    public final String c(String dateString) {
        Date date = a(dateString);
        return date == null ? "" : new SimpleDateFormat("EEE").format(date);
    }

    /**
     * The start of every day from startDate to endDate ("yyyy-MM-dd"), both included, in
     * milliseconds.
     */
    public final List<Long> c(String startDate, String endDate) {
        List<Long> days = new ArrayList<>();
        Date start = a(startDate);
        Date end = a(endDate);
        if (start == null || end == null) {
            return days;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(a(start));
        long last = a(end).getTime();
        while (calendar.getTimeInMillis() <= last) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Compares two "yyyy-MM-dd" dates: -1, 0 or 1. Only this overload declares ParseException, so
     * callers must handle it even though other string-parsing overloads do not declare it.
     */
    public final int d(String dateString1, String dateString2) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return Integer.signum(format.parse(dateString1).compareTo(format.parse(dateString2)));
    }

    /**
     * "yyyy-MM-dd" as "yyyy.MM.dd".
     */
    public final String d(String dateString) {
        return e("yyyy.MM.dd", dateString);
    }

    public final String[] d() {
        return monthNames;
    }

    /**
     * A "yyyy-MM-dd" date in the pattern; "" when it is none.
     */
    public final String e(String pattern, String dateString) {
        return a(a(dateString), pattern);
    }

    /**
     * A local ISO time ("yyyy-MM-dd'T'HH:mm:ss") in the pattern; "" when it is none.
     */
    public final String f(String isoString, String pattern) {
        return a(a(isoString, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)), pattern);
    }

    /**
     * A UTC time ("yyyy-MM-dd'T'HH:mm:ss'Z'") in the pattern, in local time; "" when it is none.
     */
    public final String g(String utcString, String pattern) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return a(a(utcString, utc), pattern);
    }
}
