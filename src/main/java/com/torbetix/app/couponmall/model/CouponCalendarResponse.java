/*
 * Response wrapper that adds a data payload to the shared BaseResponse. The payload's list reuses
 * TicketUseableCalendarResponse's calendar entry type, so entries here have exactly that shape.
 */
package com.torbetix.app.couponmall.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;

import java.util.List;

@Keep
public final class CouponCalendarResponse extends BaseResponse {
    public CalendarList data;

    public final CalendarList getData() {
        return this.data;
    }

    public final void setData(CalendarList calendarList) {
        this.data = calendarList;
    }

    @Keep
    public static final class CalendarList {
        /**
         * Nothing here initializes the list, so it stays null until it is assigned, and readers
         * must handle a missing list.
         */
        public List<TicketUseableCalendarResponse.TicketUseableCalendarData> list;

        public final List<TicketUseableCalendarResponse.TicketUseableCalendarData> getList() {
            return this.list;
        }

        public final void setList(List<TicketUseableCalendarResponse.TicketUseableCalendarData> list) {
            this.list = list;
        }
    }
}
