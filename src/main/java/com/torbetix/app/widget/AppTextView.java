package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view: an AppCompatTextView that can switch its system typeface to medium or bold
 * weight.
 */
public class AppTextView extends AppCompatTextView {

    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Medium (500) weight of the default typeface. */
    public void applyMediumFont() {
        setTypeface(Typeface.create(Typeface.DEFAULT, 500, false));
    }

    /** Bold weight of the default typeface. */
    public void applyBoldFont() {
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
