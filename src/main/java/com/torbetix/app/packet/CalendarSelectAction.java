/*
 * Captures a CalendarPickerCallback and a raw list as a zero-argument Kotlin function, so handling
 * of the picked dates can run later without the caller holding either value.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class CalendarSelectAction extends Lambda implements Function0 {
    public final CalendarPickerCallback callback;
    public final List list;

    static {
        vmppro.init(6684);
        vmppro.init(6683);
    }

    public final void invoke_2() {
        PacketDetailActivity._access$startOrderEditView(this.callback.activity, this.list);
    }

    /**
     * The list is stored by reference, so changes made to it later are visible when the action
     * runs.
     */
    public CalendarSelectAction(CalendarPickerCallback calendarPickerCallback, List list) {
        super(0);
        this.callback = calendarPickerCallback;
        this.list = list;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
