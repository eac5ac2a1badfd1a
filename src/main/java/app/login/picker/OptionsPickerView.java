/*
 * Builds two equal-width wheels in the parent and keeps them linked. The first shows the options;
 * each change to it rebuilds the second from the matching entry of subOptions, with the second
 * wheel back at its first item. setPickerData resets both wheels to index 0, setSelectedOptions
 * picks a pair, and getSelectedOptions reads the two wheel positions.
 */
package app.login.picker;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.helpfeedback.wheel.adapter.WheelAdapter;

/**
 * Two linked wheels laid out in a LinearLayout (the region picker): the first lists the options,
 * the second the sub-options of the option chosen in the first. The chosen indexes are read back
 * as {first, second, 0}.
 */
public final class OptionsPickerView<T> {
    private final WheelView firstWheel;
    private final WheelView secondWheel;
    private List<T> options = new ArrayList<>();
    private List<List<T>> subOptions = new ArrayList<>();

    public OptionsPickerView(LinearLayout parent, boolean cyclic) {
        this.firstWheel = addWheel(parent);
        this.secondWheel = addWheel(parent);
        setCyclic(cyclic);
        // Moving the first wheel always resets the second to its first sub-option.
        firstWheel.setOnItemSelectedListener(index -> showSubOptions(index, 0));
    }

    private static WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        // Width 0 with weight 1 splits the parent's width evenly between the wheels.
        wheel.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        parent.addView(wheel);
        return wheel;
    }

    public void setCyclic(boolean cyclic) {
        firstWheel.setCyclic(cyclic);
        secondWheel.setCyclic(cyclic);
    }

    public void setCenterLabelVisible(boolean visible) {
        firstWheel.setCenterLabel(visible);
        secondWheel.setCenterLabel(visible);
    }

    public void setTypeface(Typeface typeface) {
        firstWheel.setTypeface(typeface);
        secondWheel.setTypeface(typeface);
    }

    public void setPickerData(List<T> options, List<List<T>> subOptions) {
        // Null lists become empty ones, so the adapters and showSubOptions never get null.
        this.options = options == null ? new ArrayList<>() : options;
        this.subOptions = subOptions == null ? new ArrayList<>() : subOptions;
        firstWheel.setAdapter(new ListAdapter<>(this.options));
        setSelectedOptions(0, 0, 0);
    }

    /** The third index is for a third wheel, which this picker does not have. */
    public void setSelectedOptions(int first, int second, int third) {
        firstWheel.setCurrentItem(first);
        // Reads the first wheel back instead of using first, so the sub-list matches the item the
        // wheel shows.
        showSubOptions(firstWheel.getCurrentItem(), second);
    }

    public int[] getSelectedOptions() {
        return new int[]{firstWheel.getCurrentItem(), secondWheel.getCurrentItem(), 0};
    }

    private void showSubOptions(int first, int second) {
        // An index past the end of subOptions, or a null entry, gives an empty second wheel; for
        // example, three options with two sub-lists leave the third option with none.
        List<T> list = first < subOptions.size() && subOptions.get(first) != null ? subOptions.get(first) : new ArrayList<>();
        secondWheel.setAdapter(new ListAdapter<>(list));
        secondWheel.setCurrentItem(second);
    }

    static final class ListAdapter<T> implements WheelAdapter<T> {
        private final List<T> items;

        ListAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            // An index outside the list shows an empty string instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : "";
        }
    }
}
