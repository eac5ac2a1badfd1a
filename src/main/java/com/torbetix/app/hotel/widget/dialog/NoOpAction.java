/*
 * A click action that does nothing and returns Unit; HotelCalendarDialog gives its shared INSTANCE
 * to rootView2.
 */
package com.torbetix.app.hotel.widget.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * 空的点击回调
 */
public final class NoOpAction extends Lambda implements Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();
    public NoOpAction() { super(0); }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
