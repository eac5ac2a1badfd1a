/*
 * Wraps each child text view in an autofit helper configured from XML attributes. Each constructor
 * calls readAttributes, which stores the size-to-fit flag, minimum text size and precision,
 * defaulting to true, -1 and -1 when no attribute set is given. addView reads those fields for
 * each child, creates a helper with default options, always applies the flag, applies the two
 * numbers only when above zero, and keeps the helper in a map keyed by the child.
 */
package com.torbetix.app.widget.autofitlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbetix.app.R;

import app.alarm.autofit.AutofitHelper;

import java.util.WeakHashMap;

public final class AutofitLayout extends FrameLayout {
    public boolean sizeToFit;
    public float minTextSize;
    public float precision;

    /**
     * Weak keys let an entry drop once its child view is no longer strongly reachable elsewhere.
     */
    public final WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();

    public final void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyleAttr, 0);
            this.sizeToFit = a.getBoolean(2, true);
            // A value of -1 means unset, and addView skips anything not above zero, so the helper
            // keeps its own minimum.
            this.minTextSize = (float)a.getDimensionPixelSize(0, -1);
            this.precision = a.getFloat(1, -1.0F);
            a.recycle();
        } else {
            this.sizeToFit = true;
            this.minTextSize = -1.0F;
            this.precision = -1.0F;
        }

    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child is cast to TextView, so adding any other view type throws
        // ClassCastException.
        TextView textView = (TextView) child;
        AutofitHelper.Companion companion = AutofitHelper.Companion;
        // attrs and defStyleAttr use the helper's defaults
        AutofitHelper helper = AutofitHelper.Companion.create$default(companion, textView, null, 0, 6, null);
        helper.setSizeToFit(this.sizeToFit);
        if (this.precision > 0.0F) {
            helper.setPrecision(this.precision);
        }

        if (this.minTextSize > 0.0F) {
            // The stored value is in pixels, as read by getDimensionPixelSize.
            helper.setMinTextSize(0, this.minTextSize);
        }

        this.helpers.put(textView, helper);
    }
}
