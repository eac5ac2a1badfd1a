package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import shellsuperv.vmppro;

public final class DateHelper {

    public static final DateHelper instance;

    public static final String[] monthNames;

    static {
        // These init calls run before instance and monthNames are assigned, so the native methods
        // below depend on this static block having completed.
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
    public static native String a(DateHelper helper, int offset, Date date, int monthOffset, int mask, Object marker);

    public static native String a(DateHelper helper, Integer year, Integer month, Integer day, SimpleDateFormat inputFormat,
                                  SimpleDateFormat outputFormat, int mask, Object marker);

    public static native String a(DateHelper helper, Integer year, Integer month, Integer day, SimpleDateFormat inputFormat,
                                  SimpleDateFormat outputFormat, SimpleDateFormat monthFormat, int mask, Object marker);

    public static native String a(DateHelper helper, String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                                  SimpleDateFormat dayFormat, int mask, Object marker);

    public static native String a(DateHelper helper, Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat,
                                  int mask, Object marker);

    public static native String b(DateHelper helper, String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                                  SimpleDateFormat dayFormat, int mask, Object marker);

    public static native String b(DateHelper helper, Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat,
                                  int mask, Object marker);

    /**
     * All methods below are native and their behaviour is not visible from Java; their parameter
     * names are the only hints about what they take.
     */
    public final native int a(Date fromDate, Date toDate);

    public final native long a(String startDate, String endDate);

    public final native String a(int index);

    public final native String a(int year, int month);

    public final native String a(int year, int month, int day);

    public final native String a(int offset, Date date, int monthOffset);

    public final native String a(int days, Date date, String pattern);

    @SuppressLint("SimpleDateFormat")
    public final native String a(long timestamp);

    public final native String a(long timestamp, String format);

    public final native String a(Integer year, Integer month, Integer day, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat);

    public final native String a(Integer year, Integer month, Integer day, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat,
                                 SimpleDateFormat monthFormat);

    public final native String a(String year, String month, String day);

    public final native String a(String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, SimpleDateFormat dayFormat);

    public final native String a(Date date, String pattern);

    public final native String a(Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat);

    public final native Date a();

    public final native Date a(int days, Date date);

    public final native Date a(String dateString);

    public final native Date a(String dateString, SimpleDateFormat inputFormat);

    public final native Date a(Date date);

    public final native Date a(Date date, int unit);

    public final native Date a(Date date, int field, int amount);

    public final native boolean a(long startTimestamp, long endTimestamp);

    public final native int b(Date startDate, Date endDate);

    public final native String b();

    public final native String b(int index);

    public final native String b(int dayOfWeek, Date date);

    public final native String b(String pattern);

    public final native String b(String dateString, SimpleDateFormat inputFormat, SimpleDateFormat outputFormat, SimpleDateFormat dayFormat);

    public final native String b(Date date, SimpleDateFormat outputFormat, SimpleDateFormat yearFormat);

    public final native Date b(String dateString, String pattern);

    public final native boolean b(long timestamp);

    public final native String c();

    @SuppressLint("SimpleDateFormat")
    public final native String c(String dateString);

    public final native List<Long> c(String startDate, String endDate);

    /**
     * Only this overload declares ParseException, so callers must handle it even though other
     * string-parsing overloads do not declare it.
     */
    public final native int d(String dateString1, String dateString2) throws ParseException;

    public final native String d(String dateString);

    public final native String[] d();

    public final native String e(String pattern, String dateString);

    public final native String f(String isoString, String pattern);

    public final native String g(String utcString, String pattern);
}
