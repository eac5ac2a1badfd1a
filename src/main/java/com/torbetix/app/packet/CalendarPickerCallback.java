/*
 * Listens to a multi-date picker for PacketDetailActivity and carries the product, an index and a
 * list for use in its callbacks. The picker reports through four hooks: a() with no dates, a(List)
 * and b(List) with Calendar dates, and onOpen. CalendarSelectAction pairs an instance of this
 * callback with a list.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.List;

import shellsuperv.vmppro;

public final class CalendarPickerCallback implements TicketMultDatePickerMenuView.OnConfirmListener {
    public final PacketDetailResponse.ProductInfoData data;
    public final PacketDetailActivity activity;
    public final int index;
    public final List list;

    static {
        vmppro.init(173);
        vmppro.init(172);
        vmppro.init(171);
        vmppro.init(170);
    }

    /**
     * All four values are fixed at construction; n is stored as index, and the list is kept by
     * reference, not copied.
     */
    public CalendarPickerCallback(PacketDetailResponse.ProductInfoData productInfoData, PacketDetailActivity packetDetailActivity, int n, List list) {
        this.data = productInfoData;
        this.activity = packetDetailActivity;
        this.index = n;
        this.list = list;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onDatesSelected(List<Calendar> dates) {

    }

    @Override
    public void onConfirm(List<Calendar> dates) {
        new CalendarSelectAction(this, dates).invoke_2();
    }

    @Override
    public void onOpen() {
        PacketDetailActivity._access$setOneData$p(this.activity, this.data);
    }
}
