/*
 * Adds nothing to AppCompatEditText: each constructor only forwards its arguments, so appearance
 * and input behaviour come from layout attributes and the parent class.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the member information forms (name, phone, commemoration day).
 */
public class VipInfoEditText extends AppCompatEditText {

    public VipInfoEditText(Context context) {
        super(context);
    }

    public VipInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipInfoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
