/*
 * Custom ConstraintLayout that shows a photo product's exchange count and validity days from the
 * inflated photo detail layout. setExchangeInfo takes both values as text. It parses each one to
 * choose between a singular and a plural format string, and passes the original text into that
 * format. An empty or null value leaves its view unchanged.
 */
package com.torbetix.app.order.verification.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;

import java.util.HashMap;

public final class OrderVerificationPhotoDetailView extends ConstraintLayout {
    public HashMap viewCache;

    public OrderVerificationPhotoDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attaching the layout to this view lets the cache method find the ids that
        // setExchangeInfo uses.
        LayoutInflater.from(context).inflate(R.layout.view_order_verification_photo_detail, this, true);
    }

    public final void setExchangeInfo(String count, String days) {
        boolean countEmpty = TextUtils.isEmpty(count);
        if (!countEmpty) {
            // Example: "2" selects the plural resource, while "1" or "0" selects the singular one.
            // The unparsed string is what gets formatted, so "02" displays as "02". A non-numeric
            // value throws NumberFormatException.
            if (Integer.parseInt(count) > 1) {
                TextView countView = (AppTextView)this.findCachedViewById(R.id.order_detail_photo_exchange_count);
                countView.setText(AppNative.formatString(R.string.order_verification_detail_photo_exchange_numbers, new Object[]{count}));
            } else {
                TextView countView = (AppTextView)this.findCachedViewById(R.id.order_detail_photo_exchange_count);
                countView.setText(AppNative.formatString(R.string.order_verification_detail_photo_exchange_number, new Object[]{count}));
            }
        }

        boolean daysEmpty = TextUtils.isEmpty(days);
        if (!daysEmpty) {
            // Days follow the same rule and are checked separately, so an empty count does not
            // stop the days from showing.
            if (Integer.parseInt(days) > 1) {
                TextView dateView = (AppTextView)this.findCachedViewById(R.id.order_detail_photo_exchange_date);
                dateView.setText(AppNative.formatString(R.string.order_verification_detail_photo_date_numbers, new Object[]{days}));
            } else {
                TextView dateView = (AppTextView)this.findCachedViewById(R.id.order_detail_photo_exchange_date);
                dateView.setText(AppNative.formatString(R.string.order_verification_detail_photo_date_number, new Object[]{days}));
            }
        }

    }

    public OrderVerificationPhotoDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderVerificationPhotoDetailView(Context context) {
        this(context, null, 0);
    }

    // Looks up a child view by id and caches it.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null entry counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
