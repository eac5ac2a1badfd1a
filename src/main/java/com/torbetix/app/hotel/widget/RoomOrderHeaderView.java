/*
 * Shows a hotel name, check-in and check-out dates and a count of days by inflating its own layout
 * and filling three text fields plus the hotel name. setHotelName and updateDates both reach their
 * TextViews through findCachedView, which keeps each looked-up child in viewCache so repeated
 * updates skip findViewById. Either setter may be called any time after construction, in any
 * order.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.util.AppNative;
import app.util.DateHelper;
import app.alarm.calendar.CalendarUtils;
import hotel.booking.util.DateFormatKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RoomOrderHeaderView extends FrameLayout {

    // mask 中的位表示对应参数使用默认值
    public RoomOrderHeaderView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops attrs to null and bit 4 drops defStyle to 0; the two-argument
        // constructor passes mask 4, so it keeps attrs and uses defStyle 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public RoomOrderHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public RoomOrderHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attaching to this view (true) makes the inflated layout a child here, so findViewById on
        // this view finds hotelName, checkInTextView and the others.
        LayoutInflater.from(context).inflate(R.layout.view_room_order_header_view, this, true);
    }

    public final void setHotelName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");

        TextView hotelName = (AppTextView) findCachedView(R.id.hotelName);
        Intrinsics.checkExpressionValueIsNotNull((Object) hotelName, "hotelName");
        hotelName.setText(name);
    }

    public final void updateDates(String checkIn, String checkOut) {
        Intrinsics.checkParameterIsNotNull(checkIn, "checkIn");
        Intrinsics.checkParameterIsNotNull(checkOut, "checkOut");

        // Both strings are handed on with the pattern yyyy-MM-dd and then converted by
        // CalendarUtils.toCalendar, so callers must pass dates in that form.
        Calendar inDate = CalendarUtils.toCalendar(DateHelper.instance.b(checkIn, "yyyy-MM-dd"));
        Calendar outDate = CalendarUtils.toCalendar(DateHelper.instance.b(checkOut, "yyyy-MM-dd"));

        // 入住时间
        TextView checkInTextView = (AppTextView) findCachedView(R.id.checkInTextView);
        Intrinsics.checkExpressionValueIsNotNull((Object) checkInTextView, "checkInTextView");
        Intrinsics.checkExpressionValueIsNotNull((Object) inDate, "inDate");
        checkInTextView.setText(DateFormatKt.formatDate(inDate.getDay(), inDate.getMonth(), inDate.getYear()));

        // 退房时间
        TextView checkOutTextView = (AppTextView) findCachedView(R.id.checkOutTextView);
        Intrinsics.checkExpressionValueIsNotNull((Object) checkOutTextView, "checkOutTextView");
        Intrinsics.checkExpressionValueIsNotNull((Object) outDate, "outDate");
        checkOutTextView.setText(DateFormatKt.formatDate(outDate.getDay(), outDate.getMonth(), outDate.getYear()));

        // The count comes from outDate.differ(inDate) and is shown as it is; its value only picks
        // the wording below.
        int total = outDate.differ(inDate);
        TextView totalDays = (AppTextView) findCachedView(R.id.totalDays);
        Intrinsics.checkExpressionValueIsNotNull((Object) totalDays, "totalDays");
        // Only a count of exactly 1 takes order_total_day; 0, 2, 3 or a negative count all take
        // order_total_days, so 3 gives the plural string filled with 3.
        totalDays.setText(total == 1 ? AppNative.getString(R.string.order_total_day, new Object[]{Integer.valueOf(total)})
                : AppNative.getString(R.string.order_total_days, new Object[]{Integer.valueOf(total)}));
    }

    public HashMap viewCache;

    /**
     * Builds the map on first use; an id whose lookup returned null is stored as null and is
     * searched again on the next call, because get then yields null too.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }

        return v;
    }
}
