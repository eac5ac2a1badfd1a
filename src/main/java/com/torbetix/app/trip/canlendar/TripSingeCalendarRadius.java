/*
 * Supplies the radius for TripSingeCalendar's lazy delegate: invoke returns
 * LogUtils.toPixelsInt(20), evaluated only when that delegate is first read.
 */
package com.torbetix.app.trip.canlendar;

import app.extensions.LogUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripSingeCalendarRadius extends Lambda<Integer> implements Function0<Integer> {

    public static final TripSingeCalendarRadius INSTANCE = new TripSingeCalendarRadius();

    public TripSingeCalendarRadius() {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
    }

    @Override
    public Integer invoke() {
        return LogUtils.toPixelsInt(20);
    }
}
