/*
 * Listens to a multi-date picker for one product. Opening the picker stores that product as the
 * activity's one data, and confirming passes the chosen dates to DateSelectAction, which starts
 * the order edit view. Changes to the selection and dismissal do nothing.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView;
import com.torbetix.app.widget.calendarview2.Calendar;

import java.util.List;

import shellsuperv.vmppro;

public final class DatePickerListener implements TicketMultDatePickerMenuView.OnConfirmListener {
    public final PacketDetailResponse.ProductInfoData data;
    public final PacketDetailActivity activity;
    public final int position;
    public final List list;

    static {
        vmppro.init(3990);
        vmppro.init(3989);
        vmppro.init(3988);
        vmppro.init(3987);
    }

    public DatePickerListener(PacketDetailResponse.ProductInfoData data, PacketDetailActivity activity, int position,
            List list) {
        this.data = data;
        this.activity = activity;
        this.position = position;
        this.list = list;
    }

    @Override // com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener
    public void onOpen() {
        // When the picker is opened before confirming, the product is already stored by the time
        // onConfirm starts the order edit view.
        PacketDetailActivity._access$setOneData$p(this.activity, this.data);
    }

    @Override // com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener
    public void onDatesSelected(List<Calendar> dates) {

    }

    @Override // com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener
    public void onConfirm(List<Calendar> dates) {
        // The confirmed list is passed on unchanged, even if it is empty. The action runs at once
        // on the calling thread.
        new DateSelectAction(this, dates).invoke_2();
    }

    @Override // com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView.OnConfirmListener
    public void onDismiss() {

    }
}
