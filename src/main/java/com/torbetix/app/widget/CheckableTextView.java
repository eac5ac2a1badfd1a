/*
 * Text view with a checked flag that it exposes as the checked drawable state, so state-list
 * drawables and colors can style it. setChecked and toggle change the flag and then refresh the
 * drawable state, which makes the framework call onCreateDrawableState.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class CheckableTextView extends AppCompatTextView implements Checkable {

    /**
     * One array shared by all instances and merged in whenever the view is checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    public boolean checked;

    /**
     * Only the attribute constructor exists, so creating it in code needs an AttributeSet
     * argument.
     */
    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        // The drawable state is refreshed here, so the checked look updates right away.
        checked = !checked;
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into spare
        // room in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            TextView.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
