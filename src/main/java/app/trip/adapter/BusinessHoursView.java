package app.trip.adapter;

import android.view.View;
import android.widget.TextView;

import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class BusinessHoursView {
    // Shows the opening and closing time, or hides the view unless both are present.
    public static final void setBusinessHours(ArrayList<String> businessHours, TextView textView) {
        // Needs exactly two entries, opening then closing, with neither blank; anything else hides
        // the view.
        if (businessHours == null || businessHours.size() != 2 || StringsKt.isBlank(businessHours.get(0)) || StringsKt.isBlank(businessHours.get(1))) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (textView != null) {
            // This branch sets the view visible again, so a recycled view that was hidden
            // shows once valid hours are set.
            textView.setVisibility(View.VISIBLE);
            textView.setText(AppNative.formatString(R.string.search_store_time, new Object[]{businessHours.get(0), businessHours.get(1)}));
        }
    }
}
