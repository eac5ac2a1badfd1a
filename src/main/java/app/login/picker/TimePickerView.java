/*
 * Keeps three wheels whose contents depend on each other and on the range. The year wheel lists
 * the start to end years, the month wheel only the months of the chosen year inside the range, and
 * the day wheel only the days of the chosen month inside it. Changing the year rebuilds the months
 * and then the days, and changing the month rebuilds the days. Each rebuild keeps the old number
 * where it is still offered and otherwise clamps it to the nearest end. setRange and setLabels
 * rebuild through setDate, and selected() turns wheel positions back into numbers for
 * getSelectedTime.
 */
package app.login.picker;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

import java.util.Calendar;
import java.util.Locale;

import app.helpfeedback.wheel.adapter.WheelAdapter;

/**
 * Year, month and day wheels laid out in a LinearLayout (the birthday picker): the dates offered
 * lie in a range, one date is chosen, and the chosen date is read back as "yyyy-MM-dd". A false
 * flag in type hides that wheel.
 */
public final class TimePickerView {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final float textSize;
    private Calendar start;
    private Calendar end;
    /** The value setDate's month counts from (0 for Calendar months). */
    private int startIndex = 1;
    private String[] labels = {"", "", ""};

    public TimePickerView(LinearLayout parent, boolean[] type, int gravity, int textSize) {
        // Set before the wheels are built, because addWheel reads it.
        this.textSize = textSize;
        this.yearWheel = addWheel(parent, type.length > 0 && type[0]);
        this.monthWheel = addWheel(parent, type.length > 1 && type[1]);
        this.dayWheel = addWheel(parent, type.length > 2 && type[2]);
        this.start = Calendar.getInstance();
        this.start.set(1900, 0, 1);
        this.end = Calendar.getInstance();
        yearWheel.setOnItemSelectedListener(index -> refreshMonths());
        monthWheel.setOnItemSelectedListener(index -> refreshDays());
    }

    private WheelView addWheel(LinearLayout parent, boolean shown) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setTextSize(textSize);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        wheel.setLayoutParams(params);
        // A hidden wheel is still filled and still read by selected(), so its value still lands in
        // the result.
        wheel.setVisibility(shown ? WheelView.VISIBLE : WheelView.GONE);
        parent.addView(wheel);
        return wheel;
    }

    public void setRange(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        int[] date = selected();
        // Turns the 1..12 month from selected() back into the startIndex count setDate expects;
        // for example, May is 5 with startIndex 1 and 4 with startIndex 0.
        setDate(date[0], date[1] - 1 + startIndex, date[2]);
    }

    /** Chooses a date, kept inside the range; month counts from the start index. */
    public void setDate(int year, int month, int day) {
        // Clamps the year into the range; for example, 1850 with the default range becomes 1900.
        int y = Math.max(start.get(Calendar.YEAR), Math.min(end.get(Calendar.YEAR), year));
        yearWheel.setAdapter(new NumberAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR), labels[0]));
        yearWheel.setCurrentItem(y - start.get(Calendar.YEAR));
        refreshMonths();
        // month - startIndex + 1 is the month as 1..12, and subtracting the first offered month
        // gives the wheel index. For example, with the range starting March 1990, May 1990 with
        // startIndex 1 is index 5 - 3 = 2.
        monthWheel.setCurrentItem(Math.max(0, month - startIndex + 1 - firstMonth()));
        refreshDays();
        dayWheel.setCurrentItem(Math.max(0, day - firstDay()));
        // Runs again to re-read the day just set and clamp it to the month's last day; for
        // example, 31 in a 30-day month becomes 30.
        refreshDays();
    }

    public void setStartIndex(int startIndex) {
        // Only affects later setDate, setRange and setLabels calls; the wheels are not rebuilt
        // here.
        this.startIndex = startIndex;
    }

    public void setWheelMode(WheelView.WheelViewMode mode) {
        yearWheel.setDividerType(mode);
        monthWheel.setDividerType(mode);
        dayWheel.setDividerType(mode);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setCenterLabelVisible(boolean visible) {
        yearWheel.setCenterLabel(visible);
        monthWheel.setCenterLabel(visible);
        dayWheel.setCenterLabel(visible);
    }

    public void setTypeface(Typeface typeface) {
        yearWheel.setTypeface(typeface);
        monthWheel.setTypeface(typeface);
        dayWheel.setTypeface(typeface);
    }

    /** Texts shown after the year, month and day numbers. */
    public void setLabels(String year, String month, String day) {
        this.labels = new String[]{year, month, day};
        int[] date = selected();
        setDate(date[0], date[1] - 1 + startIndex, date[2]);
    }

    public String getSelectedTime() {
        int[] date = selected();
        // Locale.US keeps ASCII digits; for example, 2024, 3, 7 gives "2024-03-07".
        return String.format(Locale.US, "%d-%02d-%02d", date[0], date[1], date[2]);
    }

    /** Year, month (1..12) and day now chosen. */
    private int[] selected() {
        // Before any adapter is set, each part falls back to the range end, so the first setRange
        // or setLabels starts from that date (the construction date by default).
        int year = start.get(Calendar.YEAR) + (yearWheel.getAdapter() == null ? end.get(Calendar.YEAR) - start.get(Calendar.YEAR) : yearWheel.getCurrentItem());
        int month = monthWheel.getAdapter() == null ? end.get(Calendar.MONTH) + 1 : firstMonth() + monthWheel.getCurrentItem();
        int day = dayWheel.getAdapter() == null ? end.get(Calendar.DAY_OF_MONTH) : firstDay() + dayWheel.getCurrentItem();
        return new int[]{year, month, day};
    }

    private int chosenYear() {
        return start.get(Calendar.YEAR) + yearWheel.getCurrentItem();
    }

    private int chosenMonth() {
        return firstMonth() + monthWheel.getCurrentItem();
    }

    private int firstMonth() {
        // Months before the start month are cut only in the start year; lastMonth cuts months
        // after the end month only in the end year.
        return chosenYear() == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
    }

    private int lastMonth() {
        return chosenYear() == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
    }

    private int firstDay() {
        return chosenYear() == start.get(Calendar.YEAR) && chosenMonth() == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay() {
        if (chosenYear() == end.get(Calendar.YEAR) && chosenMonth() == end.get(Calendar.MONTH) + 1) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields so the calendar holds just the first of the chosen month,
        // and getActualMaximum then gives that month's length; for example, 29 for February 2024.
        calendar.clear();
        calendar.set(chosenYear(), chosenMonth() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** After a year change: the months of that year inside the range, the same month kept if offered. */
    private void refreshMonths() {
        // Reads the old month as an absolute number through the old adapter's min, because the
        // index alone would shift when the first offered month changes.
        int month = monthWheel.getAdapter() == null ? 1 : ((NumberAdapter) monthWheel.getAdapter()).min + monthWheel.getCurrentItem();
        monthWheel.setAdapter(new NumberAdapter(firstMonth(), lastMonth(), labels[1]));
        // For example, with the range ending June 2024 and July chosen, moving the year to 2024
        // makes the months 1..6; July is cut to June, index 5.
        monthWheel.setCurrentItem(Math.max(0, Math.min(lastMonth(), month) - firstMonth()));
        refreshDays();
    }

    private void refreshDays() {
        int day = dayWheel.getAdapter() == null ? 1 : ((NumberAdapter) dayWheel.getAdapter()).min + dayWheel.getCurrentItem();
        dayWheel.setAdapter(new NumberAdapter(firstDay(), lastDay(), labels[2]));
        dayWheel.setCurrentItem(Math.max(0, Math.min(lastDay(), day) - firstDay()));
    }

    /** The numbers min..max, each followed by its label. */
    static final class NumberAdapter implements WheelAdapter<String> {
        final int min;
        final int max;
        final String label;

        NumberAdapter(int min, int max, String label) {
            this.min = min;
            // max is raised to min so the wheel always has at least one item.
            this.max = Math.max(min, max);
            this.label = label == null ? "" : label;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Object getItem(int index) {
            return (min + index) + label;
        }
    }
}
