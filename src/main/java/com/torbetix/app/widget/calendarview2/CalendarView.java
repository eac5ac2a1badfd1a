package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a pager of months between the range's first and last day. The month view class
 * (setMonthView) draws the cells and decides the selection: one day (MonthView), a range
 * (RangeMonthView) or several days (BaseTicketMultMonthView). Days can carry marks (setSchemeDate)
 * and the app can block days (OnCalendarInterceptListener).
 */
public class CalendarView extends FrameLayout {

    /** Taps on days. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Taps in range selection; isEnd tells whether the day ends the range. */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    /** Blocks days: a blocked day is drawn as such and a tap on it only calls onCalendarInterceptClick. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** A month change listener. */
    public interface OnCalendarInterceptListener2 extends OnMonthChangeListener {
    }

    public interface OnNormalListener {
        void onNormal(List<Calendar> calendars);
    }

    /** Told the selected days, in order, after each change in multi selection. */
    public interface OnListCalendarListener {
        void onListCalendar(List<Calendar> calendars);
    }

    private final CalendarViewDelegate delegate;
    private final MonthViewPager monthViewPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new CalendarViewDelegate(context);
        monthViewPager = new MonthViewPager(context, delegate);
        addView(monthViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthViewPager.setCurrentItem(delegate.positionOf(delegate.currentDate.getYear(), delegate.currentDate.getMonth()), false);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    /** Sets the class that draws the months; it needs a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        if (cls == null || !BaseView.class.isAssignableFrom(cls)) {
            return;
        }
        int item = monthViewPager.getCurrentItem();
        delegate.setMonthViewClass(cls);
        monthViewPager.refresh();
        monthViewPager.setCurrentItem(item, false);
    }

    /** Limits the selectable days to min .. max (inclusive); the pager shows their months. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        int[] shown = monthViewPager.yearMonthAt(monthViewPager.getCurrentItem());
        delegate.minCalendar = CalendarViewDelegate.day(minYear, minMonth, minDay);
        delegate.maxCalendar = CalendarViewDelegate.day(maxYear, maxMonth, maxDay);
        monthViewPager.refresh();
        scrollToMonth(shown[0], shown[1], false);
    }

    private void scrollToMonth(int year, int month, boolean smooth) {
        int position = delegate.positionOf(year, month);
        int last = delegate.monthCount() - 1;
        monthViewPager.setCurrentItem(Math.max(0, Math.min(position, last)), smooth);
    }

    public void scrollToPre(boolean smooth) {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() - 1, smooth);
    }

    public void scrollToNext(boolean smooth) {
        monthViewPager.setCurrentItem(monthViewPager.getCurrentItem() + 1, smooth);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToMonth(year, month, false);
    }

    public int getCurYear() {
        return delegate.currentDate.getYear();
    }

    public int getCurMonth() {
        return delegate.currentDate.getMonth();
    }

    public int getCurDay() {
        return delegate.currentDate.getDay();
    }

    /** Selects the day (if in range), shows its month and tells the select listener (not a click). */
    public void setSelectedCalendar(int year, int month, int day) {
        Calendar calendar = CalendarViewDelegate.day(year, month, day);
        if (!delegate.isInRange(calendar)) {
            return;
        }
        delegate.selectedCalendar = calendar;
        scrollToMonth(year, month, false);
        monthViewPager.updateViews();
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.onCalendarSelect(calendar, false);
        }
    }

    /** The selected day; an empty day ("00000") when nothing is selected. */
    public Calendar getSelectedCalendar() {
        return delegate.selectedCalendar;
    }

    public void clearSingleSelect() {
        delegate.selectedCalendar = new Calendar();
        monthViewPager.updateViews();
    }

    public void setSelectStartCalendar(int year, int month, int day) {
        delegate.selectedStartRangeCalendar = CalendarViewDelegate.day(year, month, day);
        delegate.selectedEndRangeCalendar = null;
        monthViewPager.updateViews();
    }

    /** Ends the range at the day, when a start is set and the day is not before it. */
    public void setSelectEndCalendar(int year, int month, int day) {
        Calendar end = CalendarViewDelegate.day(year, month, day);
        if (delegate.selectedStartRangeCalendar != null && end.compareTo(delegate.selectedStartRangeCalendar) >= 0) {
            delegate.selectedEndRangeCalendar = end;
            monthViewPager.updateViews();
        }
    }

    public Calendar getSelectedStartRangeCalendar() {
        return delegate.selectedStartRangeCalendar;
    }

    public Calendar getSelectedEndRangeCalendar() {
        return delegate.selectedEndRangeCalendar;
    }

    /** Every day of the selected range, null while the range has no end. */
    public List<Calendar> getSelectCalendarRange() {
        Calendar start = delegate.selectedStartRangeCalendar;
        Calendar end = delegate.selectedEndRangeCalendar;
        if (start == null || end == null) {
            return null;
        }
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(start.getYear(), start.getMonth() - 1, start.getDay());
        Calendar day = start;
        while (day.compareTo(end) <= 0) {
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            day = CalendarViewDelegate.day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    public void setMaxMultiSelectSize(int size) {
        delegate.maxMultiSelectSize = size;
    }

    public void clearMultiSelect() {
        delegate.multiSelectCalendars.clear();
        monthViewPager.updateViews();
    }

    /** The days selected in multi selection, in order. */
    public List<Calendar> getMultiSelectCalendars() {
        return delegate.sortedMultiSelect();
    }

    /** Replaces the day marks, keyed by the days' toString(). */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        delegate.schemeDates = schemes == null ? new HashMap<String, Calendar>() : new HashMap<>(schemes);
        monthViewPager.updateViews();
    }

    /** Adds day marks, replacing those of the same days. */
    public void addSchemeDate(Map<String, Calendar> schemes) {
        if (schemes != null) {
            delegate.schemeDates.putAll(schemes);
        }
        monthViewPager.updateViews();
    }

    /** Adds the mark of one day (its scheme and schemes), replacing the day's earlier one. */
    public void addSchemeDate(Calendar calendar) {
        if (calendar != null) {
            delegate.schemeDates.put(calendar.toString(), calendar);
        }
        monthViewPager.updateViews();
    }

    public void setNotCheckScheme(boolean notCheckScheme) {
        delegate.notCheckScheme = notCheckScheme;
    }

    /** A day the month views may mark (e.g. the check-in day). */
    public void setMarkCalendar(Calendar calendar) {
        delegate.markCalendar = calendar == null ? new Calendar() : calendar;
        monthViewPager.updateViews();
    }

    public void setOtherMonthLunarTextColor(int color) {
        delegate.otherMonthLunarTextColor = color;
        int item = monthViewPager.getCurrentItem();
        monthViewPager.refresh();
        monthViewPager.setCurrentItem(item, false);
    }

    /** Colours of the selection: its background, its day text and its second line. */
    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        delegate.selectedThemeColor = selectedThemeColor;
        delegate.selectedTextColor = selectedTextColor;
        delegate.selectedLunarTextColor = selectedLunarTextColor;
        int item = monthViewPager.getCurrentItem();
        monthViewPager.refresh();
        monthViewPager.setCurrentItem(item, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        delegate.calendarSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        delegate.calendarRangeSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        delegate.calendarInterceptListener = listener;
        monthViewPager.updateViews();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        delegate.monthChangeListener = listener;
    }

    public void setOnNormalListener(OnNormalListener listener) {
        delegate.normalListener = listener;
    }

    public void setOnListCalendarListener(OnListCalendarListener listener) {
        delegate.listCalendarListener = listener;
    }
}
