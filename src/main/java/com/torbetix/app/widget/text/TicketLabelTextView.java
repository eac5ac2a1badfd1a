package com.torbetix.app.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbetix.app.R;

import app.util.AppNative;

/**
 * Label of a reservation's kind in the reservation list: the kind's name, in the active colour
 * while the reservation is shown as open and greyed out otherwise.
 */
public class TicketLabelTextView extends AppCompatTextView {

    public TicketLabelTextView(Context context) {
        super(context);
    }

    public TicketLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * type is the reservation kind, used when no display name comes with it.
     */
    public final void setLabel(String type, boolean active, String typeName) {
        setText(typeName != null && typeName.length() > 0 ? typeName : (type == null ? "" : type));
        setTextColor(AppNative.getColor(active ? R.color.color_text_333333 : R.color.color_text_c2c2c2));
        setEnabled(active);
    }
}
