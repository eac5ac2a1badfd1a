/*
 * Zero-argument Kotlin function used as the click action of the hotel section's "more" link:
 * invoke logs a click_mall_hotel_all event, starts HotelListActivity with the stored context and
 * false, and returns Unit.
 */
package com.torbetix.app.mall.widget;

import android.content.Context;

import com.torbetix.app.hotel.HotelListActivity;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnMoreClickListener extends Lambda implements Function0 {
    public final Context context;

    @Override
    public Object invoke() {
        onMoreClicked();
        return Unit.INSTANCE;
    }

    public final void onMoreClicked() {
        Analytics.a(Analytics.INSTANCE, "click_mall_hotel_all", null, 2, null);
        HotelListActivity.Companion.start(context, false);
    }

    public OnMoreClickListener(Context context) {
        super(0);
        this.context = context;
    }



}
