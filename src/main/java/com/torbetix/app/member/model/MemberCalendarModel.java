/*
 * Wraps a list of ticket calendar entries as a BaseResponse payload. toCalendarScheme turns that
 * list into the keyed map the calendar widget takes as its scheme.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.member.birthday.CalendarSchemeMapper;

import java.util.HashMap;
import java.util.List;

import shellsuperv.vmppro;

@Keep
public final class MemberCalendarModel extends BaseResponse {
    public List<TicketUseableCalendarResponse.TicketUseableCalendarData> data;

    static {
        vmppro.init(5599);
        vmppro.init(5598);
        vmppro.init(5597);
    }

    public final List<TicketUseableCalendarResponse.TicketUseableCalendarData> getData() {
        return this.data;
    }

    public final void setData(List<TicketUseableCalendarResponse.TicketUseableCalendarData> data) {
        this.data = data;
    }

    /**
     * The usable days (status "1") keyed by their string form, as the calendar's scheme.
     */
    public final HashMap<String, Calendar> toCalendarScheme() {
        // Hands the current list to CalendarSchemeMapper on every call and returns its map.
        // Nothing is cached here, so after setData the next call reflects the new list.
        return CalendarSchemeMapper.ticketCalendarSchemes(this.data);
    }
}
