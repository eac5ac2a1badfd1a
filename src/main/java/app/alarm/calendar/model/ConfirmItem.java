package app.alarm.calendar.model;

import java.io.Serializable;

/**
 * One day picked in a calendar (month 1 to 12), passed between the trip screens.
 */
public final class ConfirmItem implements Serializable {
    public final int year;
    public final int month;
    public final int day;

    public ConfirmItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() {
        return month;
    }

    public final int getDay() {
        return day;
    }

    /** [year, month, day] */
    public final int[] getYearMonthDay() {
        return new int[]{year, month, day};
    }

    /** [year, month, day] */
    public final int[] dateParts() {
        return getYearMonthDay();
    }
}
