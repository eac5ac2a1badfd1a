/*
 * Supplies the radius for TripRangeCalendar's lazy delegate: invoke returns
 * LogUtils.toPixelsInt(20), evaluated only when the delegate is first read.
 */
package com.torbetix.app.trip.canlendar;

import app.extensions.LogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripRangeCalendarRadius extends Lambda<Integer> implements Function0<Integer> {

    public static final TripRangeCalendarRadius INSTANCE = new TripRangeCalendarRadius();

    public TripRangeCalendarRadius() {
        // super(0) sets the lambda's arity: invoke takes no arguments.
        super(0);
    }

    @Override
    public Integer invoke() {
        return LogUtils.toPixelsInt(20);
    }
}
