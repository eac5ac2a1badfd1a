/*
 * Fills the order-detail reminder card: setData shows the travel date or date range, the opening
 * time and a fixed usage-method text, and makes the face-recognition label open a web page. Views
 * are found through a per-instance id cache, and the page address is read from the url field only
 * when the label is tapped.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.TravelDate;
import com.torbetix.app.webview.WebViewActivity;

import f.g.a.g.h.h.h_2;

import app.util.AppNative;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ReminderView extends LinearLayout {
    /**
     * Address that the face-recognition label opens; it is read from the app.reminderUrl system
     * property once per instance, with a built-in fallback when the property is unset.
     */
    public String url = System.getProperty("app.reminderUrl", "http://127.0.0.1:3000/app/?token=YOUR_TOKEN");
    public HashMap _$_findViewCache;

    /**
     * Inflates the reminder layout straight into this view, so travel_time, open_time and
     * usage_method must exist in it, or the checkNotNullExpressionValue calls in setData throw.
     */
    public ReminderView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_reminder, this, true);
    }

    public ReminderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final void setData(OrderDetailResponse.OrderDetailData orderData) {
        TravelDate travel_date;
        if (orderData != null && (travel_date = orderData.getTravel_date()) != null) {
            // Case-sensitive comparison. When start equals end, including when both are null, only
            // start is shown; otherwise both go into the order_detail_time_start_to_end format. A
            // null orderData or travel date leaves travel_time as it was.
            if (StringsKt.equals(travel_date.getStart(), travel_date.getEnd(), false)) {
                TextView travel_time = (TextView) _$_findCachedViewById(R.id.travel_time);
                Intrinsics.checkNotNullExpressionValue(travel_time, "travel_time");
                travel_time.setText(travel_date.getStart());
            } else {
                TextView travel_time2 = (TextView) _$_findCachedViewById(R.id.travel_time);
                Intrinsics.checkNotNullExpressionValue(travel_time2, "travel_time");
                travel_time2.setText(AppNative.getFormatString(R.string.order_detail_time_start_to_end, new Object[]{travel_date.getStart(), travel_date.getEnd()}));
            }
        }
        TextView open_time = (TextView) _$_findCachedViewById(R.id.open_time);
        Intrinsics.checkNotNullExpressionValue(open_time, "open_time");
        // Runs even for a null orderData, which sets the text to null and so clears it.
        open_time.setText(orderData != null ? orderData.getOpen_time() : null);
        TextView usage_method = (TextView) _$_findCachedViewById(R.id.usage_method);
        Intrinsics.checkNotNullExpressionValue(usage_method, "usage_method");
        usage_method.setText(AppNative.getText(R.string.order_detail_usage_method_msg));
        TextView face_recognition = (TextView) _$_findCachedViewById(R.id.face_recognition);
        // Each setData call installs a new listener, which replaces the previous one rather than
        // adding a second.
        if (face_recognition != null) {
            face_recognition.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    h_2.a(this, view);
                    WebViewActivity.Companion companion = WebViewActivity.Companion;
                    Context context = ReminderView.this.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // url is read at tap time through the accessor, so a change to the field after
                    // setData still takes effect.
                    WebViewActivity.Companion.a(companion, context, ReminderView.access$getUrl$p(ReminderView.this), 0, "", 0, 0, 32, null);
                }
            });
        }
    }

    /**
     * Default-argument bridge: bit 2 of mask turns attrs into null and bit 4 turns defStyleAttr
     * into 0. The two-argument constructor passes 4, so it keeps attrs and uses style 0.
     */
    public ReminderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final String access$getUrl$p(ReminderView insert) {
        return insert.url;
    }

    /**
     * Creates the cache lazily and remembers each lookup. A missing id is stored as null, and
     * because a null hit counts as a miss, findViewById runs again on every later call for that
     * id.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
