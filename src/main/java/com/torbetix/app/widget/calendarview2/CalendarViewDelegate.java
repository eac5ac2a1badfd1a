/*
 * Holds one calendar's mutable state: CalendarView writes the range, selection, marks, colours and
 * listeners here, MonthViewPager reads the range to map pages to months, and month views read it
 * while drawing, with MonthView writing selectedCalendar on a tap. Page numbers count months from
 * minCalendar's month, so monthCount and positionOf must agree with MonthViewPager.yearMonthAt.
 */
package com.torbetix.app.widget.calendarview2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by a {@link CalendarView}, its pager and month views: the selectable range, the
 * selection (one day, a range or several days, by the kind of month view), the day marks and the
 * listeners.
 */
final class CalendarViewDelegate {
    /**
     * Values of selectMode, chosen by setMonthViewClass from the month view class.
     */
    static final int SELECT_MODE_SINGLE = 0;
    static final int SELECT_MODE_RANGE = 1;
    static final int SELECT_MODE_MULTI = 2;

    Class<?> monthViewClass = DefaultMonthView.class;
    int selectMode = SELECT_MODE_SINGLE;

    /**
     * These defaults match the years Calendar.isAvailable accepts and give monthCount 199 * 12 +
     * 12 = 2400 pages.
     */
    Calendar minCalendar = day(1900, 1, 1);
    Calendar maxCalendar = day(2099, 12, 31);
    final Calendar currentDate;

    /** The single selection; an empty day ("00000") when nothing is selected. */
    Calendar selectedCalendar = new Calendar();
    /**
     * Null until a start is set; each new start clears the end, which stays null until an end not
     * before the start is accepted.
     */
    Calendar selectedStartRangeCalendar;
    Calendar selectedEndRangeCalendar;
    /**
     * Keyed by Calendar.toString(), so a day is held once; the map keeps tap order, and
     * sortedMultiSelect gives date order.
     */
    final Map<String, Calendar> multiSelectCalendars = new LinkedHashMap<>();
    int maxMultiSelectSize = Integer.MAX_VALUE;

    Map<String, Calendar> schemeDates = new HashMap<>();
    boolean notCheckScheme;
    Calendar markCalendar = new Calendar();

    final int itemHeight;
    int curMonthTextColor = 0xFF333333;
    int otherMonthTextColor = 0xFFC2C2C2;
    int selectedTextColor = 0xFFFFFFFF;
    int selectedThemeColor = 0xFF0368D9;
    int schemeThemeColor = 0xFF0368D9;
    int schemeTextColor = 0xFF0368D9;
    int curDayTextColor = 0xFF0368D9;
    int holidayTextColor = 0xFFFF533C;
    int lunarTextColor = 0xFF757575;
    int otherMonthLunarTextColor = 0xFFC2C2C2;
    int selectedLunarTextColor = 0xFFFFFFFF;
    int schemeLunarTextColor = 0xFF757575;
    final float dayTextSize;
    final float lunarTextSize;

    CalendarView.OnCalendarSelectListener calendarSelectListener;
    CalendarView.OnCalendarRangeSelectListener calendarRangeSelectListener;
    CalendarView.OnCalendarInterceptListener calendarInterceptListener;
    CalendarView.OnMonthChangeListener monthChangeListener;
    CalendarView.OnNormalListener normalListener;
    CalendarView.OnListCalendarListener listCalendarListener;

    CalendarViewDelegate(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        // Row height is 56 dp; text sizes use scaledDensity so they follow the font scale, e.g.
        // scaledDensity 2 gives 32 px day text.
        itemHeight = (int) (56 * density);
        dayTextSize = 16 * scaled;
        lunarTextSize = 10 * scaled;
        java.util.Calendar today = java.util.Calendar.getInstance();
        currentDate = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        currentDate.setCurrentDay(true);
    }

    /**
     * Only the date is set, with flags false and no marks, yet the result equals any day with the
     * same date.
     */
    static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** The select mode that the month view class draws. */
    void setMonthViewClass(Class<?> cls) {
        monthViewClass = cls;
        // Range is checked first; any other class, DefaultMonthView included, selects one day.
        if (RangeMonthView.class.isAssignableFrom(cls)) {
            selectMode = SELECT_MODE_RANGE;
        } else if (BaseTicketMultMonthView.class.isAssignableFrom(cls)) {
            selectMode = SELECT_MODE_MULTI;
        } else {
            selectMode = SELECT_MODE_SINGLE;
        }
    }

    boolean isInRange(Calendar calendar) {
        return calendar != null && calendar.compareTo(minCalendar) >= 0 && calendar.compareTo(maxCalendar) <= 0;
    }

    /** Months from the first to the last of the range, inclusive. */
    int monthCount() {
        // E.g. 2024-05-10 .. 2025-02-01 gives 12 + 2 - 5 + 1 = 10 pages, May to February; the days
        // are ignored.
        return (maxCalendar.getYear() - minCalendar.getYear()) * 12 + maxCalendar.getMonth() - minCalendar.getMonth() + 1;
    }

    int positionOf(int year, int month) {
        // With the range above, February 2025 gives 12 + 2 - 5 = 9, the last page; results outside
        // 0 .. monthCount() - 1 are possible.
        return (year - minCalendar.getYear()) * 12 + month - minCalendar.getMonth();
    }

    List<Calendar> sortedMultiSelect() {
        // A copy, so sorting leaves the map's tap order untouched; Calendar.compareTo orders by
        // date.
        List<Calendar> list = new ArrayList<>(multiSelectCalendars.values());
        Collections.sort(list);
        return list;
    }
}
