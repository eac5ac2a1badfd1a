/*
 * The data of the calendar-list answer. Each date_list entry's date (its first ten characters) and
 * status become a day mark, and default_date names the day selected after the first load. @Keep
 * stops shrinking from removing or renaming the class.
 */
package com.torbetix.app.operation.model;

import androidx.annotation.Keep;

import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;

import java.util.ArrayList;

@Keep
public final class CalendarListBean {
    public ArrayList<TicketUseableCalendarResponse.TicketUseableCalendarData> date_list;
    public String default_date;

    public final ArrayList<TicketUseableCalendarResponse.TicketUseableCalendarData> getDate_list() {
        return date_list;
    }

    public final String getDefault_date() {
        return default_date;
    }

    public final void setDate_list(ArrayList<TicketUseableCalendarResponse.TicketUseableCalendarData> dateList) {
        date_list = dateList;
    }

    public final void setDefault_date(String defaultDate) {
        default_date = defaultDate;
    }
}
